/*
 * Shows the SectionItems of one CardItem, passed under "TitleSectionItem", below a centred title.
 * Tapping a row opens CorsiItemDettaglio for that item.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.main.R;
import app.main.ListEntry;
import app.main.CardItem;
import app.main.SectionAdapter;
import app.main.SectionItem;

import java.util.ArrayList;

public class TitleSectionItemList extends AppCompatActivity {
    public SectionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.title_section_item_list);

        // With no extras the screen stays empty, and no adapter or listener is set.
        if (getIntent().getExtras() == null) { return; }

        final CardItem section = (CardItem)getIntent().getExtras().get("TitleSectionItem");
        ArrayList<ListEntry> items = new ArrayList<>();
        // A null section gives an empty list and an empty title.
        if (section != null) items.addAll(section.subItems);

        TextView title = findViewById(R.id.list_item_section_text);
        title.setText(section == null ? "" : section.title);
        title.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.coloreSecondo));
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        PinnedSectionListView listView = findViewById(R.id.basic_list_view);
        adapter = new SectionAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because every row comes from section.subItems.
                SectionItem item = (SectionItem) parent.getItemAtPosition(position);
                Intent intent = new Intent(TitleSectionItemList.this, CorsiItemDettaglio.class);
                // An item without its own image takes the section's image; this changes the object
                // passed in the extra.
                if (section != null && (item.imageUrl == null || item.imageUrl.trim().equals(""))) {
                    item.imageUrl = section.imageUrl;
                }
                intent.putExtra("SectionItem", item);
                startActivity(intent);
            }
        });
    }
}
