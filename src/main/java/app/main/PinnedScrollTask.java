package app.main;

import it.syberel.centriestetici.PinnedSectionListView;

public class PinnedScrollTask implements Runnable
{
    public final PinnedSectionListView listView;
    public final int position;
    public final int offset;

    public PinnedScrollTask(PinnedSectionListView listView, int position, int offset) {
        this.listView = listView;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        // Adds the pinned view's bottom plus the divider height to the offset, so the target row
        // lands below the pinned header; with no pinned view nothing is scrolled.
        int pinnedHeight = listView.l == null ? 0 : listView.l.a.getBottom() + listView.getDividerHeight();
        if (pinnedHeight > 0) {
            PinnedSectionListView.a(listView, position, offset + pinnedHeight);
        }
    }
}
