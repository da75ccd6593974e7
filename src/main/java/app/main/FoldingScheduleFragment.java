/*
 * Shows one day's events as folding cells and puts an extra copy just before the next upcoming
 * visible event. The caller sets items, selectedDay and the showPast and showUpcoming flags before
 * the view is created. onViewCreated filters and sorts the items, builds rows and hands them to a
 * FoldingCellAdapter. Rows whose countdownEnabled is true fold and unfold on tap and open a detail
 * screen from the adapter's click listener. The inserted copy has countdownEnabled set to false,
 * so it does neither.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ramotion.foldingcell.FoldingCell;

import it.syberel.centriestetici.SectionItemDettaglio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class FoldingScheduleFragment extends Fragment {

    public ArrayList<EventItem> items = new ArrayList<>();
    /**
     * Compared with each item's order field to choose the day shown.
     */
    public Integer selectedDay = 0;
    public boolean showPast = false;
    public boolean showUpcoming = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.folding_activity, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ListView listView = (ListView) view.findViewById(R.id.foldingListView);

        ArrayList<EventItem> displayed = new ArrayList<>();
        // Keeps items of the selected day. With showUpcoming false, all of them pass. With it
        // true, only highlighted items pass when showPast is set, and only non-highlighted items
        // pass when it is not.
        for (EventItem foldingItem : items)
            if (foldingItem.order == selectedDay &&
                    ((showPast && foldingItem.highlighted) || !showUpcoming || (!showPast && !foldingItem.highlighted))) {
                displayed.add(foldingItem);
            }

        Collections.sort(displayed, showPast ? EventItem.descendingRank : EventItem.ascendingRank);
        // Collections.sort is stable, and every displayed item has the same order, so this second
        // sort keeps the rank order set just above.
        Collections.sort(displayed, EventItem.ascendingOrder);

        // Event dates are read in day-month-year form, for example "dd-MM-yyyy".
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);

        ArrayList<EventItem> rows = new ArrayList<>();
        // Makes sure only the first visible event still in the future gets a copy.
        boolean activeSet = false;
        for (EventItem foldingItem : displayed) {

            if (foldingItem.visible && !activeSet) {
                Date date = null;
                try {
                    date = formatter.parse(foldingItem.date);
                } catch (ParseException ignored) {
                }
                // An unparseable date skips the whole item, not only its copy, because the
                // continue also jumps past the add below.
                if (date == null)
                    continue;

                Date now = new Date();

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // The start time is midnight of the date plus sequence hours and priority minutes:
                // sequence 18 and priority 30 give 18:30 on that day.
                cal.add(Calendar.HOUR_OF_DAY, foldingItem.sequence);
                cal.add(Calendar.MINUTE, foldingItem.priority);

                if (now.before(cal.getTime())) {

                    EventItem copy = new EventItem();
                    copy.order = foldingItem.order;
                    copy.rank = foldingItem.rank;
                    copy.date = foldingItem.date;
                    copy.time = foldingItem.time;
                    copy.priority = foldingItem.priority;
                    copy.title = foldingItem.title;
                    copy.description = foldingItem.description;
                    copy.imageUrl = foldingItem.imageUrl;
                    copy.backgroundColor = foldingItem.backgroundColor;
                    copy.textColor = foldingItem.textColor;
                    copy.detailColor = foldingItem.detailColor;
                    copy.extraUrl = foldingItem.extraUrl;
                    copy.extraInfo = foldingItem.extraInfo;
                    copy.pinned = foldingItem.pinned;
                    copy.visible = foldingItem.visible;
                    copy.countdownEnabled = false;

                    // The copy goes in before the original event, so the list shows the copy first
                    // and then the event.
                    rows.add(copy);
                    activeSet = true;
                }
            }
            rows.add(foldingItem);
        }

        final FoldingCellAdapter adapter = new FoldingCellAdapter(getActivity(), rows);

        final Context context = getActivity();
        adapter.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the row position in the tag, indexing rows.
                int position = (Integer) view.getTag();
                // Because the position indexes rows, the inserted copy counts as a row.
                EventItem foldingItem = rows.get(position);
                // Only countdown-enabled rows open the detail screen; the inserted copy never
                // does.
                if (foldingItem.countdownEnabled) {
                    SectionItem item = new SectionItem();

                    item.title = foldingItem.title;
                    item.description = foldingItem.description;
                    item.imageUrl = foldingItem.imageUrl;
                    item.textColor = foldingItem.textColor;
                    item.backgroundColor = foldingItem.backgroundColor;
                    item.descriptionColor = foldingItem.detailColor;
                    // The event's extraUrl becomes the detail screen's action label, and extraInfo
                    // becomes its action target; pinned decides where the button goes.
                    item.actionLabel = foldingItem.extraUrl;
                    item.actionUrl = foldingItem.extraInfo;
                    item.actionOnTop = foldingItem.pinned;

                    Intent intent = new Intent(context, SectionItemDettaglio.class);
                    intent.putExtra("SectionItem", item);
                    startActivity(intent);
                }
            }
        };

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
                // The tapped view is cast to FoldingCell, and toggleExpanded is given the same
                // position so the adapter follows the cell's change.
                if (rows.get(position).countdownEnabled) {
                    FoldingCell cell = (FoldingCell) view;
                    if (cell.b) {
                        cell.e(false);
                    } else {
                        cell.h(false);
                        cell.requestLayout();
                    }
                    adapter.toggleExpanded(position);
                }
            }
        });
    }
}
