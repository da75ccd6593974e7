/*
 * Lists the course sections from AppConfig.appData under an upper-cased title row and opens the
 * matching detail for a tapped section. A section with a single sub-item goes straight to
 * CorsiItemDettaglio, and one with several goes to TitleSectionItemList, which receives the whole
 * card.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import app.main.AppConfig;
import app.main.CardItem;
import app.main.EntryAdapter;
import app.main.ListEntry;
import app.main.SectionItem;
import app.main.TextItem;

import java.util.ArrayList;

public class CorsiActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(app.main.R.layout.basic_table_view);

        ArrayList<CardItem> sectionlist = AppConfig.appData.courseSections;

        TextItem title = new TextItem(getString(app.main.StringResources.corso).toUpperCase());
        ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
        entries.add(title);
        // The title sits at position 0, so each list position is one more than its index in
        // courseSections.
        entries.addAll(sectionlist);

        PinnedSectionListView listView = (PinnedSectionListView) findViewById(app.main.R.id.basic_list_view);
        listView.setDividerHeight(0);
        final EntryAdapter adapter = new EntryAdapter(this, entries);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        final Activity activity = this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows the adapter reports as disabled are ignored before any cast.
                if (adapter.isEnabled(position)) {
                    ListEntry entry = (ListEntry) parent.getItemAtPosition(position);
                    // Only CardItem rows navigate; the title row and any other entry type do
                    // nothing.
                    if (entry instanceof CardItem) {
                        CardItem section = (CardItem) parent.getItemAtPosition(position);
                        // A null or empty subItems list leaves the tap without effect.
                        if (section.subItems != null) {
                            if (section.subItems.size() > 0) {
                                if (section.subItems.size() == 1) {
                                    SectionItem sectionItem = section.subItems.get(0);
                                    Intent intent = new Intent(activity, CorsiItemDettaglio.class);
                                    // A null or blank image on the only sub-item is filled with
                                    // the section's image. This writes into the SectionItem held
                                    // by the shared section list, so later taps already see the
                                    // copied URL.
                                    if (sectionItem.imageUrl == null || sectionItem.imageUrl.trim().equals("")) {
                                        sectionItem.imageUrl = section.imageUrl;
                                    }
                                    intent.putExtra("SectionItem", sectionItem);
                                    startActivity(intent);
                                } else {
                                    // With two or more sub-items, the card itself is passed so the
                                    // next screen can list them.
                                    Intent intent = new Intent(activity, TitleSectionItemList.class);
                                    intent.putExtra("TitleSectionItem", section);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
