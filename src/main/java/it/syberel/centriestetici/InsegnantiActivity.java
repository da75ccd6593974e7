/*
 * Lists the teachers of one menu, chosen by the "codMen" intent extra, under a single upper-cased
 * header in a pinned-section list. The teachers come from AppConfig.appData, are filtered and
 * sorted by name, and are handed to TeacherListAdapter together with the schedule groups. Tapping
 * a teacher row opens InsegnanteDettaglio with that Instructor.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import app.main.AppConfig;
import app.main.GroupedItems;
import app.main.R;
import app.main.Instructor;
import app.main.ListEntry;
import app.main.StringResources;
import app.main.TeacherListAdapter;
import app.main.TextItem;

import java.util.ArrayList;
import java.util.Collections;

public class InsegnantiActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_table_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Defaults to 0 when the extra is missing, so only teachers whose sortOrder is 0 are then
        // listed.
        int codMen = getIntent().getIntExtra("codMen", 0);

        ArrayList<Instructor> teachers = AppConfig.appData.teacherItems;
        ArrayList<Instructor> menuTeachers = new ArrayList<>();

        for (Instructor t: teachers) {
            // A teacher is kept when its sortOrder equals codMen; for example, codMen 3 keeps only
            // teachers with sortOrder 3.
            if (t.sortOrder == codMen) {
                menuTeachers.add(t);
            }
        }
        Collections.sort(menuTeachers, Instructor.BY_NAME);

        ArrayList<GroupedItems> groupedItems = AppConfig.appData.scheduleItems;

        TextItem headerInsegnanti = new TextItem(getString(StringResources.insegnante).toUpperCase());
        // The header TextItem sits at index 0, so teachers start at position 1 in the adapter.
        ArrayList<ListEntry> sections = new ArrayList<>();
        sections.add(headerInsegnanti);
        sections.addAll(menuTeachers);

        PinnedSectionListView listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        InsegnantiActivity activity = this;
        TeacherListAdapter adapter = new TeacherListAdapter(InsegnantiActivity.this, sections, groupedItems);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that the adapter reports as disabled are ignored. The instanceof check then
                // skips any entry that is not an Instructor, such as the header.
                if (adapter.isEnabled(position)) {
                    ListEntry entry = (ListEntry) parent.getItemAtPosition(position);
                    if (entry instanceof Instructor) {
                        Instructor selectedItem = (Instructor) parent.getItemAtPosition(position);
                        Intent intent = new Intent(activity, InsegnanteDettaglio.class);
                        intent.putExtra("Insegnante", selectedItem);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
