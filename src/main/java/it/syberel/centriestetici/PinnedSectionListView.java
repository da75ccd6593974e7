package it.syberel.centriestetici;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section being scrolled drawn at its top; the next header
 * pushes it up as it arrives. The adapter tells which view types are headers through
 * PinnedSectionListAdapter.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Implemented by the list's adapter: true for the view types that are section headers.
     */
    public interface PinnedSectionListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The header drawn at the top: its view and its position in the list.
     */
    public static class PinnedSection {
        public View view;
        public int position;
    }

    /**
     * The pinned header, or null when no header lies at or above the first visible row.
     */
    public PinnedSection pinnedSection;
    /**
     * Zero or negative: how many pixels the next header pushes the pinned one up.
     */
    public int translateY;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AbsListView keeps a single scroll listener, so a later setOnScrollListener call replaces
        // this one and pinning stops.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinned(firstVisibleItem, visibleItemCount);
            }
        });
    }

    /**
     * Scrolls so that the row at position starts offset pixels below the top.
     */
    public static void selectFromTop(PinnedSectionListView listView, int position, int offset) {
        listView.setSelectionFromTop(position, offset);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Positions of a new adapter say nothing about the old header.
        pinnedSection = null;
        if (adapter != null) {
            // Changed data may change the header's text, so it is rebuilt on the next layout.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    pinnedSection = null;
                }
            });
        }
    }

    public boolean isHeader(ListAdapter adapter, int position) {
        // Adapters without PinnedSectionListAdapter have no headers, so nothing is pinned.
        return adapter instanceof PinnedSectionListAdapter && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    /**
     * Pins the last header at or above the first visible row, and moves it up by as much as the
     * next visible header overlaps it.
     */
    public void updatePinned(int first, int visible) {
        ListAdapter adapter = getAdapter();
        // Clamped so a stale first position never reaches the adapter. An empty adapter or no
        // adapter gives -1, which clears the pin.
        int section = Math.min(first, adapter == null ? -1 : adapter.getCount() - 1);
        while (section >= 0 && !isHeader(adapter, section)) {
            section--;
        }
        if (section < 0) {
            pinnedSection = null;
            return;
        }
        // The header view is built once per section and reused. getView gets no convertView, so
        // the view lives outside the list.
        if (pinnedSection == null || pinnedSection.position != section) {
            PinnedSection pinned = new PinnedSection();
            pinned.position = section;
            pinned.view = adapter.getView(section, null, this);
            // Measured as wide as the list inside its padding, with free height. It is laid out at
            // 0,0 because it is only drawn, never attached.
            pinned.view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.view.layout(0, 0, pinned.view.getMeasuredWidth(), pinned.view.getMeasuredHeight());
            pinnedSection = pinned;
        }
        translateY = 0;
        // Rows after the first visible one only; the row at first cannot push its own header.
        for (int i = first + 1; i < first + visible; i++) {
            if (isHeader(adapter, i)) {
                // getChildAt counts on-screen rows, hence i - first. A next header at top 30
                // against a pinned bottom of 48 gives -18; a lower one gives 0.
                translateY = Math.min(0, getChildAt(i - first).getTop() - pinnedSection.view.getBottom());
                break;
            }
        }
        // Redrawn on every scroll because dispatchDraw paints the header over the rows.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedSection != null) {
            canvas.save();
            // Shifted by the padding, which matches the width the header was measured at.
            canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
            pinnedSection.view.draw(canvas);
            canvas.restore();
        }
    }
}
