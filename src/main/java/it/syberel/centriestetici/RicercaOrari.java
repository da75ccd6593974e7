/*
 * Collects the distinct values of each schedule filter from every lesson in
 * AppConfig.appData.scheduleItems into sorted sets. It adds hour slots from the earliest start
 * hour, and only filters that end up with values get a row. A row tap gives RicercaOrariDettaglio
 * the filter key and a FlagRecord list: a checked "all" entry followed by the sorted values. The
 * switch reads and writes one boolean under the filterBy key of the same preference file.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import app.main.AppConfig;
import app.main.FlagRecord;
import app.main.GroupedItems;
import app.main.Instructor;
import app.main.Lesson;
import app.main.R;
import app.main.StringResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The schedule search: a switch that turns the saved filters on or off, and one row per filter
 * that opens RicercaOrariDettaglio with the values the schedule offers for it.
 */
public class RicercaOrari extends AppCompatActivity {

    /**
     * The values of each filter, by its key (the preference key OrariActivity reads).
     */
    public final LinkedHashMap<String, TreeSet<String>> options = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ricerca_orari);

        final SharedPreferences prefs = getSharedPreferences(
                AppConfig.packageName + "." + getString(StringResources.preference_file_key), MODE_PRIVATE);
        Switch filterSwitch = findViewById(R.id.switchFiltri);
        // When nothing has been saved yet, filters count as on.
        filterSwitch.setChecked(prefs.getBoolean(getString(StringResources.filterBy), true));
        filterSwitch.setText(filterSwitch.isChecked() ? R.string.FiltriAttivi : R.string.FiltriDisabilitati);
        filterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                prefs.edit().putBoolean(getString(StringResources.filterBy), checked).apply();
                button.setText(checked ? R.string.FiltriAttivi : R.string.FiltriDisabilitati);
            }
        });

        // The values are taken as OrariActivity.loadSchedule compares them.
        for (int key : new int[]{StringResources.giornoSettimana, StringResources.corso, StringResources.Circuito,
                StringResources.lezione, StringResources.insegnante, StringResources.sala, StringResources.orari,
                StringResources.Eventi}) {
            // The LinkedHashMap keeps this insertion order, so the rows appear in this order once
            // empty filters are dropped.
            options.put(getString(key), new TreeSet<String>());
        }
        // Both bounds start at 23, so only earlier start hours move minHour, and maxHour never
        // drops below 23. With no lessons no slot is made and the hours row is hidden.
        int minHour = 23;
        int maxHour = 23;
        for (GroupedItems day : AppConfig.appData.scheduleItems) {
            for (Lesson lesson : day.items) {
                minHour = Math.min(minHour, lesson.startHour);
                maxHour = Math.max(maxHour, lesson.startHour);
                add(StringResources.giornoSettimana, lesson.dayValue);
                add(StringResources.corso, lesson.courseName);
                // A circuit stored as the text "null" is skipped here, and an actual null is
                // dropped by add.
                if (!"null".equals(lesson.circuit)) {
                    add(StringResources.Circuito, lesson.circuit);
                }
                // Events add no lesson name, but they still add their day, course, room and
                // instructors.
                if (!lesson.isEvent) {
                    add(StringResources.lezione, lesson.lessonName);
                }
                for (Instructor instructor : lesson.instructors) {
                    add(StringResources.insegnante, instructor.fullName());
                }
                add(StringResources.sala, lesson.room);
                // Any saved value hides every event; the only one offered is "none".
                if (lesson.isEvent) {
                    add(StringResources.Eventi, getString(R.string.nessuno));
                }
            }
        }
        // Two-hour slots; the last one, from 22, lasts one hour.
        for (int i = minHour; i < maxHour && i <= 22; i += 2) {
            // Example: start hours 9 and 17 give minHour 9 and maxHour 23, so the slots run from
            // 09:00 - 11:00 to 21:00 - 23:00. An even minimum such as 8 ends with 22:00 - 23:00.
            // Locale.US keeps the digits ASCII.
            add(StringResources.orari, String.format(Locale.US, "%02d:00 - %02d:00", i, Math.min(i + 2, 23)));
        }

        final ArrayList<String> keys = new ArrayList<>();
        for (String key : options.keySet()) {
            // Dropping empty filters here keeps keys aligned with the adapter's rows, which the
            // click handler indexes by position.
            if (!options.get(key).isEmpty()) {
                keys.add(key);
            }
        }
        ListView listView = findViewById(R.id.listRicerca);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, keys));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the catch-all "all", checked unless a saved selection says otherwise.
                ArrayList<FlagRecord> flags = new ArrayList<>();
                FlagRecord all = new FlagRecord();
                all.label = getString(R.string.all);
                all.checked = true;
                flags.add(all);
                // Values follow TreeSet order, which is String natural ordering and
                // case-sensitive. The value flags are left with checked unset.
                for (String value : options.get(keys.get(position))) {
                    FlagRecord flag = new FlagRecord();
                    flag.label = value;
                    flags.add(flag);
                }
                Intent intent = new Intent(RicercaOrari.this, RicercaOrariDettaglio.class);
                intent.putExtra("keyRicerca", keys.get(position));
                intent.putExtra("OpzioniRicerca", flags);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds a non-blank value to the filter named by the string key.
     */
    public void add(int key, String value) {
        // Skips null, empty and whitespace-only values. Kept values are not trimmed, so " A" and
        // "A" count as two. key must be one of the eight registered above, or options.get returns
        // null.
        if (value != null && !value.trim().equals("")) {
            options.get(getString(key)).add(value);
        }
    }
}
