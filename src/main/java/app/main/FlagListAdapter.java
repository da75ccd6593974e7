package app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Check list of the options of one search filter; each row shows a FlagRecord's label and its
 * checked state. The day filter's options are day codes and show as day names.
 */
public class FlagListAdapter extends BaseAdapter {

    public Context context;
    public String searchKey;
    public List<FlagRecord> items;
    public LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, so changes to its flags show the next time a row is drawn.
     */
    public FlagListAdapter(Context context, String searchKey, List<FlagRecord> items) {
        this.context = context;
        this.searchKey = searchKey;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // flag_cell is inflated only when there is no view to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.flag_cell, parent, false);
        }
        FlagRecord flag = items.get(position);
        CheckedTextView label = (CheckedTextView) convertView.findViewById(R.id.labelSectionItem2);
        // Row 0 is the catch-all entry, not a day.
        boolean day = position > 0 && context.getString(StringResources.giornoSettimana).equals(searchKey);
        // searchKey must equal the localized day-filter label for this to apply; those rows'
        // labels are day codes for Weekday.getDayName.
        label.setText(day ? Weekday.getDayName(flag.label) : flag.label);
        label.setChecked(flag.checked);
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is the position, so ids change when the list changes.
        return position;
    }
}
