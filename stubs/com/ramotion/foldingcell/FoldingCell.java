/**
 * Stand-in for the folding cell library's FoldingCell: of its two children it shows the first
 * (the content) when unfolded and the second (the title) when folded; it starts folded.
 */
package com.ramotion.foldingcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FoldingCell extends FrameLayout {

    /** True while unfolded. */
    public boolean b;

    public FoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        e(true);
    }

    /** Folds: shows the title. */
    public void e(boolean skipAnimation) {
        // skipAnimation is ignored and the change is instant; the library animates unless
        // skipping.
        show(false);
    }

    /** Unfolds: shows the content. */
    public void h(boolean skipAnimation) {
        show(true);
    }

    void show(boolean unfolded) {
        b = unfolded;
        getChildAt(0).setVisibility(unfolded ? View.VISIBLE : View.GONE);
        getChildAt(1).setVisibility(unfolded ? View.GONE : View.VISIBLE);
    }
}
