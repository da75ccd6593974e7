/*
 * Adapts a list of ListEntry rows for a PinnedSectionListView. CardItem rows become image cards
 * with a title band, and every other entry is reported as a pinned header type. getItemViewType is
 * the single classifier that isEnabled, isItemViewTypePinned and getView all rely on. Card rows
 * are sized when first inflated, using the screen's shape: with two entries each row takes half
 * the screen height, and otherwise each takes a third. The adapter keeps the caller's list
 * reference, so later changes to that list appear once the list view refreshes.
 */
package app.main;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.syberel.centriestetici.PinnedSectionListView;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

    /**
     * Kept to reach screen resources when sizing card rows and to pass to image loading.
     */
    public Context context;
    public ArrayList<ListEntry> items;
    public LayoutInflater inflater;

    public CardAdapter(Context context, ArrayList<ListEntry> items){

        this.context=context;
        this.items=items;
        this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every returned view type to be below this count, so returning type 2
        // needs a count of at least 3.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for cards, 2 for anything else
        if (items.get(position) instanceof CardItem)
            return 1;
        else
            return 2;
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
    public boolean isEnabled(int position) {
        // Header rows are not clickable, so item click listeners only ever receive card positions.
        return getItemViewType(position) == 1; // only cards are enabled
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Non-card rows (type 2) are the pinned section headers.
        return viewType == 2;
    }

    public static class CardViewHolder{
        public ImageView imageView;
        public TextView titleLabel;
        public View colorMask;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        int rowType = getItemViewType(i);

        View rowView = convertView;
        // A fresh holder is made on each call; when a recycled view is given, the holder tagged on
        // it replaces this one.
        CardViewHolder holder = new CardViewHolder();

        if (rowView == null){

            if (rowType == 1){ // card type

                rowView = inflater.inflate(R.layout.spa_cell1, viewGroup, false);

                holder.titleLabel = rowView.findViewById(R.id.titleLabelSPA1);
                holder.imageView = rowView.findViewById(R.id.imageSPA1);
                holder.colorMask = rowView.findViewById(R.id.colormaske);

                rowView.setTag(holder);

                // page aspect ratio is used to set cell aspect ratio

                Resources resources = context.getResources();

                Configuration configuration = resources.getConfiguration();
                DisplayMetrics dm = resources.getDisplayMetrics();

                // Screen width in pixels comes from the dp width times density; the height keeps
                // the display's height-to-width ratio at that width. For example, 360 dp at
                // density 3 gives 1080, and heightPixels 2340 with widthPixels 1080 gives 2340.
                double width = (double) configuration.screenWidthDp * dm.density;
                double height = (double) dm.heightPixels*width/dm.widthPixels;

                // getCount counts every entry, headers included. In the example above, two entries
                // give rows of 1170 px, and any other count gives 780 px.
                if (getCount()==2)
                    rowView.getLayoutParams().height = (int)(height / 2.0f);
                else
                    rowView.getLayoutParams().height = (int)(height / 3.0f);

                rowView.requestLayout();

                // The image and the title label are set to the row's height so both fill the whole
                // card.
                holder.imageView.getLayoutParams().height = rowView.getLayoutParams().height;
                holder.imageView.requestLayout();
                holder.titleLabel.getLayoutParams().height = rowView.getLayoutParams().height;
                holder.titleLabel.requestLayout();

            }

        }else{
            // ListView recycles views by type, so a recycled card row comes back with its
            // CardViewHolder tag.
            holder = (CardViewHolder)rowView.getTag();
        }

        if (rowType == 1){ // card item

            CardItem item = (CardItem) items.get(i);

            // A blank or whitespace-only title clears the label and hides the colour mask. title
            // must be non-null here, because trim is called on it.
            if (item.title.trim().equals("")){
                holder.titleLabel.setText("");
                holder.colorMask.setVisibility(View.GONE);
            }else{
                holder.colorMask.setVisibility(View.VISIBLE);
                holder.titleLabel.setText(item.title.toUpperCase());
            }

            // The image is reloaded on every bind, because a recycled row may still show another
            // card's image.
            Utility.loadImageSized(context, holder.imageView, item.imageUrl, 0, 0);
        }

        return rowView;
    }
}
