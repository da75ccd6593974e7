/*
 * Lets the user pick options for one search filter from a pinned-section list and remembers the
 * picks for each filter. onCreate takes the filter name and its FlagRecord options from the Intent
 * extras. It restores their checked flags from a private SharedPreferences file keyed by that
 * name, then wires a click listener. For most filters the listener keeps item 0 as the default
 * choice, which stands in when none or all of the others are picked. The listener and
 * onBackPressed share the items list and the adapter: the listener edits FlagRecord.checked
 * directly, and onBackPressed writes the checked labels back under the same key.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import app.main.R;
import app.main.AppConfig;
import app.main.FlagRecord;
import app.main.FlagListAdapter;
import app.main.StringResources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class RicercaOrariDettaglio extends AppCompatActivity {

    /**
     * Options shown in the list. Index 0 is handled apart from the rest by the restore loop, the
     * click listener and onBackPressed. The same list backs the adapter, so changed checked flags
     * appear after notifyDataSetChanged.
     */
    public List<FlagRecord> items = new ArrayList();
    public FlagListAdapter adapter;

    /**
     * Filter name read from the "keyRicerca" extra. It is used as the header text, as the
     * SharedPreferences key for the saved labels, and is compared with the Eventi string to choose
     * the click rules.
     */
    public String searchKey;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_section_item_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        a.b.k.a_2 supportActionBar = getSupportActionBar(); 
        if (supportActionBar != null) {
            supportActionBar.f();
        }
        // Both extras come from the same Bundle, and getExtras() returns null when the Intent
        // carries none, so this line expects extras to be present. A missing "OpzioniRicerca" only
        // leaves items empty.
        this.searchKey = (String) getIntent().getExtras().get("keyRicerca");
        List list = (List) getIntent().getExtras().get("OpzioniRicerca");
        if (list != null) {
            this.items.addAll(list);
        }
        // Restore the selection saved for this search key
        for (int i = 0; i < items.size(); i++) {
            // Item 0 is only ever unchecked here, and only when a non-empty set was saved; with an
            // empty or absent set it keeps the checked value it arrived with. Example: items
            // [first, A, B] with saved {A} end as first false, A true and B unchanged.
            if (i == 0) {
                if (getSharedPreferences(AppConfig.packageName + "." + getString(StringResources.preference_file_key), MODE_PRIVATE).getStringSet(searchKey, new HashSet()).size() > 0) {
                    items.get(i).checked = false;
                }
            } else {
                FlagRecord flagRecord = items.get(i);
                // Labels are matched by exact string. A saved label that is no longer among the
                // options is ignored, and options not in the set are left as they arrived; this
                // loop never unchecks them.
                if (getSharedPreferences(AppConfig.packageName + "." + getString(StringResources.preference_file_key), MODE_PRIVATE).getStringSet(searchKey, new HashSet()).contains(flagRecord.label)) {
                    flagRecord.checked = true;
                }
            }
        }
        TextView textView = (TextView) findViewById(R.id.list_item_section_text);
        textView.setText(this.searchKey);
        textView.setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.coloreSecondo));
        textView.setGravity(Gravity.CENTER);
        final PinnedSectionListView pinnedSectionListView = (PinnedSectionListView) findViewById(R.id.basic_list_view);
        this.adapter = new FlagListAdapter(this, this.searchKey, this.items);
        pinnedSectionListView.setAdapter(this.adapter);
        // Choice mode none: the checked state is driven by hand through setItemChecked and
        // FlagRecord.checked, not by the ListView.
        pinnedSectionListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        pinnedSectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (RicercaOrariDettaglio.this.adapter == null) {
                    throw null;
                }
                CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.labelSectionItem2);
                // The tapped row is toggled first, and its new state is copied to the ListView and
                // the FlagRecord. Every branch below reads that state back through isChecked().
                checkedTextView.toggle();
                ListView listView = (ListView) adapterView;
                listView.setItemChecked(position, checkedTextView.isChecked());
                FlagRecord flagRecord = RicercaOrariDettaglio.this.items.get(position);
                flagRecord.checked = checkedTextView.isChecked();
                // For the Eventi filter, item 0 and the rest are kept opposite. Tapping item 0
                // sets every other row to the inverse of its new state; tapping another row sets
                // only item 0 to the inverse of that row. Example: checking row 2 unchecks item 0
                // but leaves rows 1 and 3 as they were.
                if (RicercaOrariDettaglio.this.getString(StringResources.Eventi).equals(RicercaOrariDettaglio.this.searchKey)) {
                    if (position == 0) {
                        for (int i = 0; i < RicercaOrariDettaglio.this.items.size(); i++) {
                            if (i != 0) {
                                listView.setItemChecked(i, !checkedTextView.isChecked());
                                ((FlagRecord) listView.getItemAtPosition(i)).checked = !checkedTextView.isChecked();
                            }
                        }
                    } else {
                        for (int i = 0; i < RicercaOrariDettaglio.this.items.size(); i++) {
                            if (i == 0) {
                                listView.setItemChecked(i, !checkedTextView.isChecked());
                                ((FlagRecord) listView.getItemAtPosition(i)).checked = !checkedTextView.isChecked();
                            }
                        }
                    }
                } else if (position != 0) {
                    // Any other filter, tap on a non-first row: item 0 is cleared first, so the
                    // scans below see it as unchecked.
                    RicercaOrariDettaglio.this.items.get(0).checked = false;
                    listView.setItemChecked(0, false);
                    if (checkedTextView.isChecked()) {
                        // When the row became checked: if every row from index 1 up is now
                        // checked, the selection collapses to item 0 alone. Example: in [first, A,
                        // B] with A checked, tapping B makes allChecked true, so first becomes the
                        // only checked row.
                        boolean allChecked = true;
                        for (int i = 0; i < RicercaOrariDettaglio.this.items.size(); i++) {
                            if (i != 0 && !RicercaOrariDettaglio.this.items.get(i).checked) {
                                allChecked = false;
                            }
                        }
                        // Every option selected: fall back to the first item alone
                        if (allChecked) {
                            for (int i = 0; i < RicercaOrariDettaglio.this.items.size(); i++) {
                                if (i == 0) {
                                    listView.setItemChecked(i, true);
                                    ((FlagRecord) listView.getItemAtPosition(i)).checked = true;
                                } else {
                                    listView.setItemChecked(i, false);
                                    ((FlagRecord) listView.getItemAtPosition(i)).checked = false;
                                }
                            }
                        }
                    } else {
                        // When the row became unchecked, all rows are scanned, item 0 included
                        // (already false). If none is checked, item 0 is checked again, so this
                        // filter never ends with nothing selected.
                        Iterator<FlagRecord> it = RicercaOrariDettaglio.this.items.iterator();
                        boolean noneChecked = true;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().checked) {
                                noneChecked = false;
                                break;
                            }
                        }
                        if (noneChecked) {
                            listView.setItemChecked(0, true);
                            ((FlagRecord) listView.getItemAtPosition(0)).checked = true;
                        }
                    }
                } else if (checkedTextView.isChecked()) {
                    // Item 0 newly checked: every other row is cleared, leaving it as the only
                    // choice.
                    for (int i = 0; i < RicercaOrariDettaglio.this.items.size(); i++) {
                        if (i != 0) {
                            listView.setItemChecked(i, false);
                            ((FlagRecord) listView.getItemAtPosition(i)).checked = false;
                        }
                    }
                } else {
                    // The first item cannot be unchecked directly
                    Animation shake = AnimationUtils.loadAnimation(RicercaOrariDettaglio.this, R.anim.shake);
                    RicercaOrariDettaglio.this.findViewById(R.id.basic_list_view).startAnimation(shake);
                    // The second toggle undoes the first, so item 0 ends checked again and all
                    // other rows are cleared, the same result as checking it.
                    checkedTextView.toggle();
                    listView.setItemChecked(position, checkedTextView.isChecked());
                    flagRecord.checked = checkedTextView.isChecked();
                    for (int i = 0; i < RicercaOrariDettaglio.this.items.size(); i++) {
                        if (i != 0) {
                            listView.setItemChecked(i, false);
                            ((FlagRecord) listView.getItemAtPosition(i)).checked = false;
                        }
                    }
                }
                // A single refresh after all flag changes redraws the rows from the updated
                // FlagRecord values.
                RicercaOrariDettaglio.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same preferences file name as in onCreate: the package name plus the preference_file_key
        // string. The selection is written only here, on Back.
        SharedPreferences.Editor editor = getSharedPreferences(AppConfig.packageName + "." + getString(StringResources.preference_file_key), MODE_PRIVATE).edit();
        TreeSet checkedLabels = new TreeSet();
        for (int i = 0; i < this.items.size(); i++) {
            // Index 0 is never stored, so an empty set means only item 0, or nothing, was chosen;
            // onCreate then leaves item 0 as it arrives. The TreeSet sorts the labels and merges
            // duplicates.
            if (i > 0 && this.items.get(i).checked) {
                checkedLabels.add(this.items.get(i).label);
            }
        }
        editor.putStringSet(this.searchKey, checkedLabels);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the selection is in place before super.onBackPressed() closes the screen.
        editor.apply();
        super.onBackPressed();
    }
}
