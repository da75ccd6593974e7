/*
 * Feeds a pinned-section list with ListEntry rows of two kinds: ServiceItem rows (view type 1),
 * which are clickable image cells, and every other entry (type 2). The list view calls
 * getItemViewType to pick a row kind, getView to build or recycle a cell, and isItemViewTypePinned
 * to decide which kind sticks to the top. New service cells get a height derived from the screen
 * size and the number of entries. Recycled cells keep that height and reuse the ViewHolder stored
 * in their tag.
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

public class SectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
	
	/**
	 * Caches the three child views of a service cell so recycled cells skip findViewById; it is
	 * stored as the cell's tag.
	 */
	public static class ViewHolder {
		public TextView title;
		public ImageView image;
		public View colorMask;
	}
	
	public Context context;
	/**
	 * Backing list shared with the caller, not copied; getCount and every position lookup read it
	 * directly, so changes to it show on the next layout.
	 */
	public ArrayList<ListEntry> items;
	public LayoutInflater inflater;
	
	public SectionListAdapter(final Context context,final ArrayList<ListEntry> items){
		super();
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Non-service rows (type 2) are the pinned section headers.
		return viewType == 2;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * ListView requires every getItemViewType result to be below this count; the types used are 1
	 * and 2, so the count must be at least 3.
	 */
	@Override
    public int getViewTypeCount() {
        return 3;
    }
	
	/**
	 * Only ServiceItem rows react to taps or selection; every other entry is disabled.
	 */
	@Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 1;
    }
	
	@Override
    public int getItemViewType(int position) {
		if(this.items.get(position) instanceof ServiceItem) return 1;
		return 2;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// A fresh holder is filled only when a cell is inflated; for a recycled cell it is
		// replaced by the one saved in the cell's tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
            switch(viewType) {
            case 1:
            	convertView = this.inflater.inflate(R.layout.spa_cell1, parent, false);
            	holder.title = (TextView) convertView.findViewById(R.id.titleLabelSPA1);
            	holder.image = (ImageView) convertView.findViewById(R.id.imageSPA1);
            	holder.colorMask = convertView.findViewById(R.id.colormaske);
                convertView.setTag(holder);
                
                // Cell height scales with the screen: half of it for two rows, a third otherwise
                Resources resources = this.context.getResources();
                Configuration config = resources.getConfiguration();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                // screenWidthDp × density gives roughly the width in pixels, so w comes out close
                // to heightPixels. Example: 360 dp × 3.0 × 2160 / 1080 = 2160, giving a height of
                // 1080 with two entries and 720 otherwise.
                double w = ((double)config.screenWidthDp * metrics.density * metrics.heightPixels) / metrics.widthPixels;
                // getCount counts every entry, headers included, not just service rows.
                if(getCount() == 2) {
                	convertView.getLayoutParams().height = (int)(w / 2.0);
                } else {
                    convertView.getLayoutParams().height = (int)(w / 3.0);
                }
                convertView.requestLayout();
                
                // Image and title are forced to the cell's own height so both fill the whole cell.
                holder.image.getLayoutParams().height = convertView.getLayoutParams().height;
                holder.image.requestLayout();
                
                holder.title.getLayoutParams().height = convertView.getLayoutParams().height;
                holder.title.requestLayout();
                break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		switch(viewType) {
		case 1:
			ServiceItem item = (ServiceItem)this.items.get(position);
			// The mask and upper-cased title appear only for highlighted items whose title is not
			// blank after trimming. Otherwise the title is cleared and the mask removed from
			// layout, so a recycled cell never keeps a previous row's text.
			if(item.highlighted && !item.title.trim().equals("")) {
				holder.colorMask.setVisibility(View.VISIBLE);
				holder.title.setText(item.title.toUpperCase());
			} else {
				holder.title.setText("");
				holder.colorMask.setVisibility(View.GONE);
			}
			Utility.loadImageSized(this.context, holder.image, item.imageUrl, 0, 0);
			break;
		}
		
		return convertView;
	}

}
