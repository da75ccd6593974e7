/** Stand-in for the PDF viewer library's remote PDF pager: an empty pager (nothing is downloaded or rendered). */
package e.a.a.a;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import e.a.a.a.g.a_2;

public class e_2 extends ViewPager {

    public e_2(Context context, String url, a_2.a_3 listener) {
        // url and listener are ignored, so the listener is never called.
        super(context);
    }
}
