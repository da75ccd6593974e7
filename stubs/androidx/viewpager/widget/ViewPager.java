/**
 * Stand-in for androidx's ViewPager: shows the current page of its adapter full size and hides the
 * others; a page is made the first time it becomes current and then kept.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public PagerAdapter adapter;

    public int currentItem;

    /** Key objects of the pages made so far, by position. */
    public final SparseArray<Object> pages = new SparseArray<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        // Stored unclamped here, unlike androidx's ViewPager, which clamps to 0..count-1.
        currentItem = item;
        if (item >= adapter.getCount()) {
            return;
        }
        Object page = pages.get(item);
        if (page == null) {
            page = adapter.instantiateItem(this, item);
            pages.put(item, page);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(adapter.isViewFromObject(getChildAt(i), page) ? VISIBLE : GONE);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
