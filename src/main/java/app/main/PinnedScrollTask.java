/*
 * Runnable that re-selects a list position while leaving room for the pinned header: it adds the
 * pinned view's bottom plus the divider height to the requested offset.
 */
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
        int pinnedHeight = listView.pinnedSection == null ? 0 : listView.pinnedSection.view.getBottom() + listView.getDividerHeight();
        // With no pinned section the height is 0 and nothing is selected; a bottom of 48 plus a
        // divider of 2 turns offset 10 into 60.
        if (pinnedHeight > 0) {
            PinnedSectionListView.selectFromTop(listView, position, offset + pinnedHeight);
        }
    }
}
