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
 * pushes it up as it arrives. The adapter tells which view types are headers through e_2.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Implemented by the list's adapter: true for the view types that are section headers.
     */
    public interface e_2 {
        boolean a(int viewType);
    }

    /**
     * The header drawn at the top: its view and its position in the list.
     */
    public static class PinnedSection {
        public View a;
        public int position;
    }

    /**
     * The pinned header, or null when no header lies at or above the first visible row.
     */
    public PinnedSection l;
    public int translateY;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    public static void a(PinnedSectionListView listView, int position, int offset) {
        listView.setSelectionFromTop(position, offset);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        l = null;
        if (adapter != null) {
            // Changed data may change the header's text, so it is rebuilt on the next layout.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    l = null;
                }
            });
        }
    }

    public boolean isHeader(ListAdapter adapter, int position) {
        return adapter instanceof e_2 && ((e_2) adapter).a(adapter.getItemViewType(position));
    }

    /**
     * Pins the last header at or above the first visible row, and moves it up by as much as the
     * next visible header overlaps it.
     */
    public void updatePinned(int first, int visible) {
        ListAdapter adapter = getAdapter();
        int section = Math.min(first, adapter == null ? -1 : adapter.getCount() - 1);
        while (section >= 0 && !isHeader(adapter, section)) {
            section--;
        }
        if (section < 0) {
            l = null;
            return;
        }
        if (l == null || l.position != section) {
            PinnedSection pinned = new PinnedSection();
            pinned.position = section;
            pinned.a = adapter.getView(section, null, this);
            pinned.a.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.a.layout(0, 0, pinned.a.getMeasuredWidth(), pinned.a.getMeasuredHeight());
            l = pinned;
        }
        translateY = 0;
        for (int i = first + 1; i < first + visible; i++) {
            if (isHeader(adapter, i)) {
                translateY = Math.min(0, getChildAt(i - first).getTop() - l.a.getBottom());
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (l != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
            l.a.draw(canvas);
            canvas.restore();
        }
    }
}
