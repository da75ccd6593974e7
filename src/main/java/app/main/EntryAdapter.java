/*
 * Draws a card list in which TextItem rows become centred section headers, while every other row
 * is handed unchanged to CardAdapter's own getView.
 */
package app.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A CardAdapter whose text rows (TextItem) are drawn as pinned section headers.
 */
public class EntryAdapter extends CardAdapter {

    public EntryAdapter(Context context, ArrayList<ListEntry> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!(items.get(position) instanceof TextItem)) {
            return super.getView(position, convertView, parent);
        }
        // The header colour and centring are set only when the view is first inflated; a recycled
        // header keeps them, so only its text is rebound below for the new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_table, parent, false);
            TextView header = (TextView) convertView.findViewById(R.id.list_item_section_text);
            header.setTextColor(context.getColor(R.color.coloreSecondo));
            header.setGravity(Gravity.CENTER);
        }
        ((TextView) convertView.findViewById(R.id.list_item_section_text)).setText(((TextItem) items.get(position)).text);
        return convertView;
    }
}
