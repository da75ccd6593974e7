package it.syberel.centriestetici;

import a.b.k.i_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.main.ColorIds;
import app.main.IdRes;
import app.main.LayoutIds;
import app.main.ListEntry;
import core.app.common.Section;
import app.main.SectionAdapter;
import app.main.SectionItem;

import java.util.ArrayList;

public class TitleSectionItemList extends i_2 {
    public SectionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.title_section_item_list);

        // Without extras the screen keeps its empty layout and no list is set.
        if (getIntent().getExtras() == null) { return; }

        final Section section = (Section)getIntent().getExtras().get("TitleSectionItem");
        ArrayList<ListEntry> items = new ArrayList<>();
        // A null section gives an empty list and a blank title.
        if (section != null) items.addAll(section.subItems);

        TextView title = findViewById(IdRes.list_item_section_text);
        title.setText(section == null ? "" : section.title);
        title.setTextColor(a.h.f.a_2.b(this, ColorIds.coloreSecondo));
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        PinnedSectionListView listView = findViewById(IdRes.basic_list_view);
        adapter = new SectionAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row is cast to SectionItem, so the adapter may only hold SectionItem
                // entries.
                SectionItem item = (SectionItem) parent.getItemAtPosition(position);
                Intent intent = new Intent(TitleSectionItemList.this, CorsiItemDettaglio.class);
                // An item without an image borrows the section image. This changes the item object
                // inside the section.
                if (section != null && (item.imageUrl == null || item.imageUrl.trim().equals(""))) {
                    item.imageUrl = section.imageUrl;
                }
                intent.putExtra("SectionItem", item);
                startActivity(intent);
            }
        });
    }
}
