package it.syberel.centriestetici;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the tab screen (id viewpager in pagertab_activity).
 */
public class PagerViewFixer extends ViewPager {

    /**
     * This is the two-argument constructor that layout inflation calls; no code-only constructor
     * is offered.
     */
    public PagerViewFixer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
