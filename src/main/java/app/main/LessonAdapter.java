/*
 * Lists the weekly schedule for a PinnedSectionListView. getItemViewType splits the rows into
 * types, and getView, isEnabled and isItemViewTypePinned all decide from that type: headers are
 * pinned, centred and not clickable, while lessons show their time, name, room and instructors.
 */
package app.main;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.syberel.centriestetici.PinnedSectionListView;

import java.util.ArrayList;

/**
 * The week's schedule: a pinned header per day (type 2, a TextItem holding the day code) followed
 * by that day's lessons and events (type 1).
 */
public class LessonAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public Context context;
    /**
     * A copy of the list it is given: OrariActivity clears its own list on reload, then refills
     * this one from it.
     */
    public ArrayList<ListEntry> items;
    public LayoutInflater inflater;

    public LessonAdapter(Context context, ArrayList<ListEntry> items) {
        this.context = context;
        // Copying here means a later clear of the caller's list leaves this adapter's rows in
        // place until they are replaced.
        this.items = new ArrayList<>(items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 2) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.section_table, parent, false);
                TextView header = (TextView) convertView.findViewById(R.id.list_item_section_text);
                header.setTextColor(context.getColor(R.color.coloreSecondo));
                header.setGravity(Gravity.CENTER);
            }
            // A header's text is a day code such as "1", and Weekday.getDayName turns it into the
            // day's name shown to the user.
            TextItem day = (TextItem) items.get(position);
            ((TextView) convertView.findViewById(R.id.list_item_section_text)).setText(Weekday.getDayName(day.text));
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lesson_cell, parent, false);
        }
        Lesson lesson = (Lesson) items.get(position);
        ((TextView) convertView.findViewById(R.id.timeLesson)).setText(Lesson.formatTime(lesson));
        ((TextView) convertView.findViewById(R.id.titleLesson)).setText(lesson.lessonName);
        // Room, then the instructors' names.
        StringBuilder detail = new StringBuilder(lesson.room == null ? "" : lesson.room);
        // The " - " separator is added only when something is already written, so room "A" with
        // teachers X and Y gives "A - X - Y", and no room gives "X - Y".
        for (Instructor instructor : lesson.instructors) {
            detail.append(detail.length() > 0 ? " - " : "").append(instructor.fullName());
        }
        ((TextView) convertView.findViewById(R.id.detailLesson)).setText(detail);
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 2;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value from getItemViewType to be below this count, so the highest
        // type, 2, needs a count of 3.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a Lesson is treated as a header, so getView will cast it to
        // TextItem.
        return items.get(position) instanceof Lesson ? 1 : 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only lesson rows respond to taps, and day headers never do.
        return getItemViewType(position) == 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
