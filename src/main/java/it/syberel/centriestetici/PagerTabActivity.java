/*
 * Shows a pager of tabs built from the Slot list passed in the intent, under a title taken from
 * the "pagerTitle" extra. Slots titled "folding" or "scheduler" take their events from the shared
 * AppConfig.appData.foldingItems, matching the slot's note, read as a number, against each event's
 * order. Each event's highlighted flag is then set to mark it as past or upcoming. A folding slot
 * with events on both sides gets a second copy for past events right after it. The resulting pages
 * go to a MenuPagerAdapter, and the TabLayout builds its tabs from that adapter.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.main.EventItem;
import app.main.AppConfig;
import app.main.R;
import app.main.Slot;
import app.main.core.MenuPagerAdapter;
import app.main.StringResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the tabs from the Slot list passed in the intent. Agenda pages of type "folding" or
 * "scheduler" can be split into upcoming and past tabs.
 */
public class PagerTabActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.pagertab_activity);

        String pagerTitle = getIntent().getStringExtra("pagerTitle");
        TextView txtTitle = (TextView) findViewById(R.id.text_tab);

        txtTitle.setText(pagerTitle);

        ArrayList<Slot> items = (ArrayList<Slot>) getIntent().getSerializableExtra("PagerItems");
        ArrayList<Slot> pages = new ArrayList<>();

        for (Slot item : items) {
            // The slot is added before it is examined; later changes to its subtitle and
            // categoryCode still reach its tab because pages holds the same object.
            pages.add(item);

            if (item.title.equals("folding") ||
                    item.title.equals("scheduler")) {
                // note must be numeric, or Integer.valueOf throws.
                int order = Integer.valueOf(item.note);

                ArrayList<EventItem> allEvents = new ArrayList<>();
                ArrayList<EventItem> nextEvents = new ArrayList<>();
                ArrayList<EventItem> pastEvents = new ArrayList<>();

                for (EventItem event : AppConfig.appData.foldingItems) {
                    if (event.order == order) {
                        allEvents.add(event);
                    }
                }

                // Collections.sort is stable, so after the second sort events follow
                // ascendingOrder, and ascendingRank decides only among ties.
                Collections.sort(allEvents, EventItem.ascendingRank);
                Collections.sort(allEvents, EventItem.ascendingOrder);

                SimpleDateFormat sdfEvent = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);

                for (EventItem event : allEvents) {
                    try {
                        // date holds the start day and category the end day, both as "dd-MM-yyyy".
                        // An event whose text fails to parse is caught below and lands in neither
                        // list, so it does not affect the split.
                        Date eventStart = sdfEvent.parse(event.date);
                        Date eventEnd = sdfEvent.parse(event.category);

                        if (eventStart == null || eventEnd == null) {
                            continue;
                        }

                        Date currentDate = new Date();

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(eventStart);

                        // The start moment is the start day plus sequence hours and priority
                        // minutes; for example, 18 and 30 give 18:30.
                        calendar.add(Calendar.HOUR_OF_DAY, event.sequence);
                        calendar.add(Calendar.MINUTE, event.priority);

                        Date startSchedule = calendar.getTime();

                        // A folding event counts as past (highlighted true) only once the current
                        // time reaches 23:59 of its end day; before its start, and up to that
                        // moment, it stays upcoming. Scheduler events are always upcoming.
                        if (item.title.equals("folding")) {
                            if (currentDate.before(startSchedule)) {
                                event.highlighted = false;
                            } else {
                                calendar.setTime(eventEnd);
                                calendar.add(Calendar.HOUR_OF_DAY, 23);
                                calendar.add(Calendar.MINUTE, 59);

                                Date endSchedule = calendar.getTime();

                                if (currentDate.before(endSchedule)) {
                                    event.highlighted = false;
                                } else {
                                    event.highlighted = true;
                                }
                            }
                        } else {
                            event.highlighted = false;
                        }

                        // highlighted is written on the shared event objects, so the flag stays
                        // set on AppConfig.appData.foldingItems.
                        if (event.highlighted) {
                            pastEvents.add(event);
                        } else {
                            nextEvents.add(event);
                        }
                    } catch (ParseException e) {

                    }
                }

                // Events on both sides: a copy with the PastEvents subtitle and a negated
                // categoryCode, for example 4 becoming -4, follows the original, which becomes the
                // NextEvents tab.
                if (pastEvents.size() > 0 && nextEvents.size() > 0) {
                    Slot newItem = new Slot();
                    newItem.title = item.title;
                    newItem.enabled = item.enabled;
                    newItem.categoryCode = -item.categoryCode;
                    newItem.position = item.position;
                    newItem.subtitle = getString(StringResources.PastEvents);
                    newItem.note = item.note;
                    newItem.rank = item.rank;

                    pages.add(newItem);
                } else if (pastEvents.size() > 0) {
                    // Only past events: the slot itself becomes the past tab.
                    item.subtitle = getString(StringResources.PastEvents);
                    item.categoryCode = -item.categoryCode;
                    continue;
                } else {
                    // A scheduler slot is left unchanged here, so scheduler slots never split and
                    // never get a subtitle. A folding slot with only upcoming events, or none, is
                    // labelled NextEvents.
                    if (!item.title.equals("folding")) {
                        continue;
                    }
                }

                item.subtitle = getString(StringResources.NextEvents);
            }
        }

        // The layout's pager receives the adapter, and setupWithViewPager then creates one tab per
        // adapter page, named by the adapter's page titles.
        ViewPager pager = (PagerViewFixer) findViewById(R.id.viewpager);
        MenuPagerAdapter adapter = new MenuPagerAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);

        TabLayout tabs = (TabLayout) findViewById(R.id.sliding_tabs);
        tabs.setupWithViewPager(pager);

    }
}
