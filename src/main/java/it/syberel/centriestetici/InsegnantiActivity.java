package it.syberel.centriestetici;

import a.b.k.i_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import app.main.AppConfig;
import app.main.GroupedItems;
import app.main.IdRes;
import app.main.LayoutIds;
import app.main.ListEntry;
import app.main.StringResources;
import app.main.Teacher;
import app.main.TeacherListAdapter;
import app.main.TextItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists teachers whose sortOrder matches the "codMen" extra, sorted by name, under one header row.
 */
public class InsegnantiActivity extends i_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing "codMen" extra defaults to 0, which selects teachers whose sortOrder is 0.
        int codMen = getIntent().getIntExtra("codMen", 0);

        ArrayList<Teacher> teachers = AppConfig.instance.teachers;
        ArrayList<Teacher> firstSortTeachers = new ArrayList<>();

        for (Teacher t: teachers) {
            if (t.sortOrder == codMen) {
                firstSortTeachers.add(t);
            }
        }
        Collections.sort(firstSortTeachers, Teacher.BY_NAME);

        ArrayList<GroupedItems> groupedItems = AppConfig.instance.groups;

        TextItem headerInsegnanti = new TextItem(getString(StringResources.insegnante).toUpperCase());
        ArrayList<ListEntry> sections = new ArrayList<>();
        sections.add(headerInsegnanti);
        // Index 0 is the header, so teacher rows start at position 1.
        sections.addAll(firstSortTeachers);

        PinnedSectionListView listView = (PinnedSectionListView) findViewById(IdRes.basic_list_view);
        InsegnantiActivity activity = this;
        TeacherListAdapter adapter = new TeacherListAdapter(InsegnantiActivity.this, sections, groupedItems);
        listView.setAdapter(adapter);
        // Choice mode 1 is CHOICE_MODE_SINGLE on ListView.
        listView.setChoiceMode(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows the adapter reports as disabled, such as the header, are ignored; only
                // Teacher rows open the detail screen.
                boolean isEnabled = adapter.isEnabled(position);
                if (isEnabled) {
                    ListEntry cItem = (ListEntry) parent.getItemAtPosition(position);
                    if (cItem instanceof Teacher) {
                        Teacher selectedItem = (Teacher) parent.getItemAtPosition(position);
                        Intent intent = new Intent(activity, InsegnanteDettaglio.class);
                        intent.putExtra("Insegnante", selectedItem);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
