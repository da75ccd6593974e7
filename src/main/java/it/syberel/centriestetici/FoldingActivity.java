package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ramotion.foldingcell.FoldingCell;

import app.main.EventItem;
import app.main.FoldingCellAdapter;
import app.main.SectionItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the events for one "codiceFolding" value: upcoming ones, plus one extra copy of the next
 * event, or the past ones if nothing is upcoming.
 */
public class FoldingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(app.main.R.layout.folding_activity);
        final ListView list = (ListView) findViewById(app.main.R.id.foldingListView);
        final ArrayList<EventItem> events = (ArrayList<EventItem>)getIntent().getSerializableExtra("FoldingItems");
        final int order = getIntent().getIntExtra("codiceFolding", 0);
        final boolean manageExpiredEvent = getIntent().getBooleanExtra("manageExpiredEvent", true);
        final Activity a = this;
        final ArrayList<EventItem> filtered = new ArrayList<>();
        for (EventItem e : events) {
            if (e.order == order) {
                filtered.add(e);
            }
        }
        // Sorting by rank and then by order keeps rank order among equal orders because
        // Collections.sort is stable; here all items share one order, so rank decides.
        Collections.sort(filtered, EventItem.ascendingRank);
        Collections.sort(filtered, EventItem.ascendingOrder);
        final ArrayList<EventItem> pending = new ArrayList<>();
        final ArrayList<EventItem> expired = new ArrayList<>();
        // Dates are read as day-month-year, for example "05-03-2024"; an event whose date or
        // category fails to parse is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
        for (EventItem event : filtered) {
            try {
                Date first = sdf.parse(event.date);
                Date last  = sdf.parse(event.category);
                if (first == null || last == null) {
                    continue;
                }
                final Date now = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(first);
                // Start time is the date plus "sequence" hours and "priority" minutes; a date with
                // sequence 18 and priority 30 starts at 18:30.
                cal.add(Calendar.HOUR_OF_DAY, event.sequence);
                cal.add(Calendar.MINUTE, event.priority);
                Date start = cal.getTime();
                if (manageExpiredEvent) {
                    if (now.before(start)) {
                        event.highlighted = false;
                    } else {
                        cal.setTime(last);
                        // The end is the last day at 23:59, so an event counts as past only after
                        // that minute.
                        cal.add(Calendar.HOUR_OF_DAY, 23);
                        cal.add(Calendar.MINUTE, 59);
                        Date next = cal.getTime();
                        event.highlighted = !now.before(next);
                    }
                } else {
                    event.highlighted = false;
                }
                if (event.highlighted) {
                    expired.add(event);
                } else {
                    pending.add(event);
                }
            } catch (ParseException e) {
            }
        }
        ArrayList<EventItem> filteredAndUnique = new ArrayList<>();
        boolean highlighted = false;
        for (EventItem event : pending) {
            // Only the first visible pending event that has not started yet gets an extra copy;
            // after that the flag stops any more copies.
            if (event.visible && !highlighted) {
                int codiceFolding = event.order;
                int label = event.rank;
                String top = event.date;
                String middle = event.time;
                String bottom = event.title;
                String content = event.description;
                String requestedBy = event.imageUrl;
                int seconds = event.priority;
                String codDitta = event.backgroundColor;
                String descrizioneCateg = event.textColor;
                String idRigaFolding = event.detailColor;
                String imageUrl = event.extraUrl;
                String videoUrl = event.extraInfo;
                boolean countdownEnabled = event.pinned;
                Date date = null;
                try {
                    date = sdf.parse(top);
                } catch (ParseException e) {
                }
                if (date == null) {
                    continue;
                }
                final Date now = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR_OF_DAY, event.sequence);
                cal.add(Calendar.MINUTE, seconds);
                // The copy has countdownEnabled false, so tapping it does nothing, while the
                // original after it keeps its own value.
                if (now.before(cal.getTime())) {
                    highlighted = true;
                    EventItem f = new EventItem();
                    f.order = codiceFolding;
                    f.rank = label;
                    f.date = top;
                    f.time = middle;
                    f.priority = seconds;
                    f.title = bottom;
                    f.description = content;
                    f.imageUrl = requestedBy;
                    f.backgroundColor = codDitta;
                    f.textColor = descrizioneCateg;
                    f.detailColor = idRigaFolding;
                    f.extraUrl = imageUrl;
                    f.extraInfo = videoUrl;
                    f.pinned = countdownEnabled;
                    f.visible = true;
                    f.countdownEnabled = false;
                    filteredAndUnique.add(f);
                }
            }
            // Every pending event is added, whether or not a copy went before it.
            filteredAndUnique.add(event);
        }
        // Past events are sorted by rank in reverse so the newest comes first among equal orders.
        Collections.sort(expired, EventItem.descendingRank);
        Collections.sort(expired, EventItem.ascendingOrder);
        Collections.sort(filteredAndUnique, EventItem.ascendingRank);
        Collections.sort(filteredAndUnique, EventItem.ascendingOrder);
        filtered.clear();
        filtered.addAll(
                filteredAndUnique.size() > 0 ? filteredAndUnique : expired
        );

        final FoldingCellAdapter adapter = new FoldingCellAdapter(this, filtered);
        adapter.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag holds its position in the filtered list, which is the
                // list shown.
                int position = (int)view.getTag();
                EventItem item = filtered.get(position);
                boolean countdownEnabled = item.countdownEnabled;
                if (countdownEnabled) {
                    SectionItem section = new SectionItem();
                    section.title = item.title;
                    section.description = item.description;
                    section.imageUrl = item.imageUrl;
                    section.textColor = item.textColor;
                    section.backgroundColor = item.backgroundColor;
                    section.descriptionColor = item.detailColor;
                    section.actionLabel = item.extraUrl;
                    section.actionUrl = item.extraInfo;
                    section.actionOnTop = item.pinned;
                    Intent intent = new Intent(a, SectionItemDettaglio.class);
                    intent.putExtra("SectionItem", section);
                    startActivity(intent);
                }
            }
        };
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                EventItem item = filtered.get(pos);
                boolean countdownEnabled = item.countdownEnabled;
                if (countdownEnabled) {
                    // toggle clicked cell state
                    FoldingCell fc = (FoldingCell) view;
                    // An open cell folds and a closed one unfolds, both without animation, and the
                    // adapter records the new state so recycled rows show it correctly.
                    if (fc.b) {
                        fc.e(false);
                    } else {
                        fc.h(false);
                        fc.requestLayout();
                    }
                    adapter.toggleExpanded(pos);
                }
            }
        });
    }
}
