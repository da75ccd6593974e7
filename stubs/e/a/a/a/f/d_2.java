/** Stand-in for the PDF viewer library's page adapter (no PDF is rendered): it has no pages. */
package e.a.a.a.f;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class d_2 extends PagerAdapter {

    /** Page bitmaps and renderer; none here. */
    public g_2 e_4;
    public PdfRenderer d;

    /**
     * fileName is ignored, so d and e_4 stay null.
     */
    public d_2(Context context, String fileName) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        throw new IndexOutOfBoundsException("No page " + position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
