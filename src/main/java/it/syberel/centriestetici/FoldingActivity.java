/*
 * Shows the events of one group as folding cells. Events from "FoldingItems" whose order equals
 * "codiceFolding" are split into pending and expired. An event expires once its start (date plus
 * sequence hours and priority minutes) has passed and the current time has reached 23:59 on the
 * day in its category field. The first visible pending event not yet started is duplicated with
 * countdownEnabled off. Pending events are shown if any exist, otherwise the expired ones, and
 * only items with countdownEnabled respond to taps.
 */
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
        // Defaults to 0 when absent; only events whose order equals this value are kept.
        final int order = getIntent().getIntExtra("codiceFolding", 0);
        // When false, no event counts as expired, so every event that parses is pending.
        final boolean manageExpiredEvent = getIntent().getBooleanExtra("manageExpiredEvent", true);
        final Activity activity = this;
        final ArrayList<EventItem> filtered = new ArrayList<>();
        for (EventItem e : events) {
            if (e.order == order) {
                filtered.add(e);
            }
        }
        Collections.sort(filtered, EventItem.ascendingRank);
        // Collections.sort is stable, so this second pass keeps the rank order among events its
        // comparator treats as equal.
        Collections.sort(filtered, EventItem.ascendingOrder);
        final ArrayList<EventItem> pending = new ArrayList<>();
        final ArrayList<EventItem> expired = new ArrayList<>();
        // Both date and category must follow this day-month-year pattern; an event whose fields
        // fail to parse is dropped from both lists by the empty catch below.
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
                // The start is the parsed day plus sequence hours and priority minutes: sequence 9
                // and priority 30 give 09:30 on that day.
                cal.add(Calendar.HOUR_OF_DAY, event.sequence);
                cal.add(Calendar.MINUTE, event.priority);
                Date start = cal.getTime();
                if (manageExpiredEvent) {
                    if (now.before(start)) {
                        event.highlighted = false;
                    } else {
                        cal.setTime(last);
                        // The end is 23:59 on the category day, so the event stays pending through
                        // most of its last day and is expired from 23:59 on.
                        cal.add(Calendar.HOUR_OF_DAY, 23);
                        cal.add(Calendar.MINUTE, 59);
                        Date end = cal.getTime();
                        event.highlighted = !now.before(end);
                    }
                } else {
                    event.highlighted = false;
                }
                // highlighted doubles as the expired marker when the event is sorted into a list.
                if (event.highlighted) {
                    expired.add(event);
                } else {
                    pending.add(event);
                }
            } catch (ParseException e) {
            }
        }
        ArrayList<EventItem> pendingWithCopy = new ArrayList<>();
        boolean copied = false;
        // copied makes sure at most one duplicate is made, from the first visible event, in sorted
        // order, whose start is still ahead.
        for (EventItem event : pending) {
            if (event.visible && !copied) {
                int eventOrder = event.order;
                int rank = event.rank;
                String dateText = event.date;
                String time = event.time;
                String title = event.title;
                String description = event.description;
                String imageUrl = event.imageUrl;
                int priority = event.priority;
                String backgroundColor = event.backgroundColor;
                String textColor = event.textColor;
                String detailColor = event.detailColor;
                String extraUrl = event.extraUrl;
                String extraInfo = event.extraInfo;
                boolean pinned = event.pinned;
                Date date = null;
                try {
                    date = sdf.parse(dateText);
                } catch (ParseException e) {
                }
                if (date == null) {
                    // A date that fails to parse skips the rest of the loop body, so that event is
                    // not added to pendingWithCopy either.
                    continue;
                }
                final Date now = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.HOUR_OF_DAY, event.sequence);
                cal.add(Calendar.MINUTE, priority);
                // The start is computed as above. An event already under way is not copied, and
                // the search moves on to the next visible event.
                if (now.before(cal.getTime())) {
                    copied = true;
                    EventItem copy = new EventItem();
                    copy.order = eventOrder;
                    copy.rank = rank;
                    copy.date = dateText;
                    copy.time = time;
                    copy.priority = priority;
                    copy.title = title;
                    copy.description = description;
                    copy.imageUrl = imageUrl;
                    copy.backgroundColor = backgroundColor;
                    copy.textColor = textColor;
                    copy.detailColor = detailColor;
                    copy.extraUrl = extraUrl;
                    copy.extraInfo = extraInfo;
                    copy.pinned = pinned;
                    copy.visible = true;
                    // The copy has countdownEnabled off, so taps on it do nothing, while the
                    // original keeps its own setting.
                    copy.countdownEnabled = false;
                    pendingWithCopy.add(copy);
                }
            }
            // Every pending event is kept after its copy, so the copied event appears twice.
            pendingWithCopy.add(event);
        }
        // Expired events are ordered by descending rank, followed by the same stable pass by
        // order.
        Collections.sort(expired, EventItem.descendingRank);
        Collections.sort(expired, EventItem.ascendingOrder);
        Collections.sort(pendingWithCopy, EventItem.ascendingRank);
        Collections.sort(pendingWithCopy, EventItem.ascendingOrder);
        filtered.clear();
        // filtered is refilled rather than replaced because both listeners below read items from
        // it by position. Expired events appear only when there is no pending event.
        filtered.addAll(
                pendingWithCopy.size() > 0 ? pendingWithCopy : expired
        );

        final FoldingCellAdapter adapter = new FoldingCellAdapter(this, filtered);
        adapter.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on the adapter storing each row's position as the view's Integer tag.
                int position = (int)view.getTag();
                EventItem item = filtered.get(position);
                if (item.countdownEnabled) {
                    SectionItem section = new SectionItem();
                    section.title = item.title;
                    section.description = item.description;
                    section.imageUrl = item.imageUrl;
                    section.textColor = item.textColor;
                    section.backgroundColor = item.backgroundColor;
                    section.descriptionColor = item.detailColor;
                    // extraUrl goes into actionLabel and extraInfo into actionUrl, and detailColor
                    // becomes descriptionColor.
                    section.actionLabel = item.extraUrl;
                    section.actionUrl = item.extraInfo;
                    section.actionOnTop = item.pinned;
                    Intent intent = new Intent(activity, SectionItemDettaglio.class);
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
                if (item.countdownEnabled) {
                    // toggle clicked cell state
                    FoldingCell cell = (FoldingCell) view;
                    // Branches on the cell's b flag; only the h branch is followed by
                    // requestLayout, and toggleExpanded runs for the same position in both
                    // branches.
                    if (cell.b) {
                        cell.e(false);
                    } else {
                        cell.h(false);
                        cell.requestLayout();
                    }
                    adapter.toggleExpanded(pos);
                }
            }
        });
    }
}
