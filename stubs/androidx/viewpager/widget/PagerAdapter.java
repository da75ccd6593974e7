/** Stand-in for androidx's PagerAdapter: makes the pages a ViewPager shows. */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** Adds the page at this position to the container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether this view is the page of that key object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** The tab title of the page; none by default. */
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
