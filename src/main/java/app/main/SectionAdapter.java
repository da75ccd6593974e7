/*
 * Adapts a list of SectionItem entries into plain title rows for a PinnedSectionListView, with
 * every row of one type, enabled and never pinned. The list is typed as ListEntry, but getView
 * casts each entry to SectionItem.
 */
package app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.syberel.centriestetici.PinnedSectionListView;

import java.util.ArrayList;

public class SectionAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

    public ArrayList<ListEntry> items;
    public LayoutInflater inflater;

    public SectionAdapter(Context context, ArrayList<ListEntry> items){

        this.items=items;
        this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getViewTypeCount() {
        // Returned view types must be below this count, so a count of 2 is the minimum that allows
        // type 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    public static class SectionViewHolder {
        public TextView titleLabel;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        View rowView = convertView;

        SectionViewHolder holder = new SectionViewHolder();

        if (rowView == null){

            rowView = inflater.inflate(R.layout.section_item_cell, viewGroup, false);

            holder.titleLabel = (TextView) rowView.findViewById(R.id.titleSectionItem);

            rowView.setTag(holder);
        }else{
            // Every row has the same type, so any recycled view carries a SectionViewHolder tag.
            holder = (SectionViewHolder) rowView.getTag();
        }

        SectionItem item = (SectionItem) items.get(i);

        // The title is set on every bind, because a recycled row still shows its previous title.
        holder.titleLabel.setText(item.title);

        return rowView;
    }
}
