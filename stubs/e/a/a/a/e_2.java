/** Stand-in for the PDF viewer library's remote PDF pager (nothing is downloaded): records its URL and listener. */
package e.a.a.a;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import e.a.a.a.g.a_2;

public class e_2 extends ViewPager {

    public final String url;
    /** Told of the download's progress and end. */
    public final a_2.a_3 listener;

    public e_2(Context context, String url, a_2.a_3 listener) {
        super(context);
        this.url = url;
        this.listener = listener;
    }
}
