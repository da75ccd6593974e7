/*
 * Supplies rows for a pinned-section list of instructors split by section headers. Instructor
 * entries become person rows, and any other entry, read as a TextItem, becomes a pinned,
 * non-clickable header. A person row shows the full name, the instructor's subjects gathered from
 * the lessons in scheduleDays, and either a photo or a coloured initials badge. Items and
 * scheduleDays are read at bind time, so changes to them appear on the next getView.
 */
package app.main;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.syberel.centriestetici.PinnedSectionListView;
import it.syberel.centriestetici.RoundedLetterView;

import java.util.ArrayList;
import java.util.TreeSet;

public class TeacherListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter
{
    public Context context;
    public ArrayList<ListEntry> items;
    public ArrayList<GroupedItems> scheduleDays;
    public LayoutInflater inflater;

    public TeacherListAdapter(Context context, ArrayList<ListEntry> items, ArrayList<GroupedItems> scheduleDays) {
        this.context = context;
        this.items = items;
        this.scheduleDays = scheduleDays;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ListHolder
    {
        public TextView sectionView;
        public TextView nameView;
        public TextView subjectsView;
        public ImageView photoView;
        public RoundedLetterView letterView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A holder filled at inflation is stored in the tag; recycled rows fetch it back instead
        // of calling findViewById again.
        ListHolder holder = new ListHolder();

        if (convertView == null) {
            switch (viewType) {
                case 1:
                    convertView = inflater.inflate(R.layout.insegnanti_cell, parent, false);
                    holder.nameView = (TextView) convertView.findViewById(R.id.titleLabel1Insegnanti);
                    holder.subjectsView = (TextView) convertView.findViewById(R.id.titleLabel2Insegnanti);
                    holder.photoView = (ImageView) convertView.findViewById(R.id.imageInsegnanti);
                    holder.letterView = (RoundedLetterView) convertView.findViewById(R.id.letterInsegnanti);
                    convertView.setTag(holder);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.section_table, parent, false);
                    holder.sectionView = (TextView) convertView.findViewById(R.id.list_item_section_text);
                    // Header colour and centring are set once at inflation; recycled headers keep
                    // them.
                    holder.sectionView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.coloreSecondo));
                    holder.sectionView.setGravity(Gravity.CENTER);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ListHolder) convertView.getTag();
        }

        switch (viewType) {
            case 1:
                Instructor instructor = ((Instructor)items.get(position));

                // foto
                holder.photoView.setVisibility(View.GONE);
                holder.letterView.setVisibility(View.VISIBLE);

                // nome
                holder.nameView.setText(instructor.fullName());

                // discipline
                holder.subjectsView.setText(getSubjectsList(instructor));

                // lettere iniziali
                String letters = "";
                // Initials take the first character of each non-empty name part: first "Xa" and
                // last "Yb" give "XY", and an empty first name gives just "Y".
                if (instructor.firstName.length() > 0) letters += String.valueOf(instructor.firstName.charAt(0));
                if (instructor.lastName.length() > 0) letters += String.valueOf(instructor.lastName.charAt(0));
                holder.letterView.setTitleText(letters);

                // colori
                if (instructor.colorHex.startsWith("#")) {
                    holder.letterView.setBackgroundColor(Color.parseColor(instructor.colorHex));
                }

                // immagine
                if (instructor.photoUrl != null && !instructor.photoUrl.trim().equals("")) {
                    Utility.loadHeaderImage(context, holder.photoView, instructor.photoUrl);
                    holder.photoView.setVisibility(View.VISIBLE);
                    holder.letterView.setVisibility(View.GONE);
                }

                break;
            case 2:
                TextItem headerItem = (TextItem)items.get(position);
                holder.sectionView.setText(headerItem.text);
                break;
        }

        return convertView;
    }

    // Pinned Section
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == itemViewTypeHeader;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an Instructor is treated as a header and cast to TextItem in
        // getView.
        return items.get(position) instanceof Instructor ? 1 : 2;
    }

    private final int itemViewTypeHeader = 2;

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != itemViewTypeHeader;
    }
    // ---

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

    /**
     * Scans every lesson of every day and collects the lesson name once per matching instructor
     * key, so the work grows with days times lessons times instructors on each bind. The TreeSet
     * drops duplicates and sorts names in natural String order. Each name is followed by the
     * platform line separator, so the text ends with one. Example: matches "Yoga", "Pilates",
     * "Yoga" give "Pilates", newline, "Yoga", newline.
     */
    private String getSubjectsList(Instructor instructor) {
        ArrayList<String> subjects = new ArrayList<>();
        StringBuilder subjectsList = new StringBuilder();
        for (GroupedItems day: scheduleDays) {
            for (Lesson lesson: day.items) {
                for (Instructor teacher: lesson.instructors) {
                    if (instructor.key == teacher.key) {
                        subjects.add(lesson.lessonName);
                    }
                }
            }
        }
        TreeSet<String> set = new TreeSet<>(subjects);
        for (String s: set) {
            subjectsList.append(s);
            subjectsList.append(String.format("%n"));
        }

        return subjectsList.toString();
    }
}
