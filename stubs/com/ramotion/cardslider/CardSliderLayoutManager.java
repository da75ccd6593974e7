/**
 * Stand-in for the card slider library's layout manager: the active card's left edge at v, the
 * next cards in a row to its right, the earlier ones stacked to its left; after placing each card
 * it hands it to the view updater, the class named by the XML attribute {@code app:viewUpdater}.
 */
package com.ramotion.cardslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.f.a.c_2;

public class CardSliderLayoutManager extends RecyclerView.LayoutManager {

    /** Left edge of the active card, in px. */
    public int v;
    public c_2 updater;

    public CardSliderLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        v = Math.round(50 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("viewUpdater".equals(attrs.getAttributeName(i))) {
                try {
                    updater = (c_2) Class.forName(attrs.getAttributeValue(i)).getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make view updater " + attrs.getAttributeValue(i), e);
                }
            }
        }
        // Without a viewUpdater attribute, updater stays null and this throws, where the library
        // falls back to its default updater.
        updater.i = this;
    }

    @Override
    public void onLayoutChildren(RecyclerView parent) {
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View card = parent.getChildAt(i);
            int step = i < position ? v : card.getMeasuredWidth() + v / 4;
            int left = v + (i - position) * step;
            card.layout(left, top, left + card.getMeasuredWidth(), top + card.getMeasuredHeight());
            updater.a(card, i - position);
        }
    }

    /** isSmoothScrolling: scrolls here end at once. */
    public boolean Z() {
        return false;
    }

    /** The active card's position. */
    public int c1() {
        return position;
    }

    /** The card's left edge. */
    public int D(View card) {
        return card.getLeft();
    }
}
