/*
 * Shows the weekly class schedule as one list of day headers, each followed by that day's lessons.
 * The user can open a lesson's detail or an event's page, and a floating button opens the search
 * screen. onCreate calls loadSchedule, which rebuilds items from the shared AppConfig.appData and
 * narrows it by the filters stored in SharedPreferences; it then hands items to a LessonAdapter
 * and calls scrollToCurrentLesson to position the list. The refreshOnResume flag links the
 * screens: the search button sets it so onStart reloads, refilters and rescrolls on return, while
 * tapping a lesson clears it so the list is left as it was.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import app.main.AppConfig;
import app.main.Instructor;
import app.main.R;
import app.main.Lesson;
import app.main.LessonAdapter;
import app.main.ListEntry;
import app.main.PinnedScrollTask;
import app.main.GroupedItems;
import app.main.CardItem;
import app.main.StringResources;
import app.main.SectionItem;
import app.main.TextItem;
import app.main.Utility;

import common.app.text.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Works against process-wide state: it reads AppConfig.appData and AppConfig.selectedDay, and
 * through loadSchedule it reorders the schedule lists stored there.
 */
public class OrariActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after loadSchedule; scrollToCurrentLesson dereferences it, so that
     * method must not run before onCreate has set it.
     */
    public PinnedSectionListView listView;
    /**
     * Null until onCreate builds it, which is why onStart checks it. loadSchedule may replace this
     * activity's items with a new list object, so onStart copies the fresh entries into
     * adapter.items rather than relying on the list the adapter was given.
     */
    public LessonAdapter adapter;
    /**
     * Flat list shown by the adapter: for each day a TextItem header, then that day's Lesson
     * entries in start order, minus those removed by the saved filters. Headers are never filtered
     * out, so a day can appear with no lessons under it.
     */
    public ArrayList<ListEntry> items = new ArrayList<ListEntry>();
    /**
     * Set to true by the search button and to false when a lesson is tapped; onStart reloads only
     * while it is true.
     */
    public Boolean refreshOnResume = false;


    /**
     * Picks a list position for the selected day and scrolls there, then warns when no non-event
     * lesson is left. The counter i is incremented before an entry is examined, so position holds
     * index + 1 until the decrement near the end. For example, a matching Lesson at index 5 sets
     * position to 6, which becomes 5 before setSelectionFromTop.
     */
    public final void scrollToCurrentLesson() {
        int position = 0;
        int i = 0;
        boolean found = false;

        for (ListEntry entry : items) {
            i++;

            if (entry instanceof Lesson) {
                Lesson item = (Lesson) entry;

                if (item.dayValue.equals(AppConfig.selectedDay)) {
                    // First pass: the target is the first lesson of the selected day for which
                    // isLessonToday, isLessonThisWeek and isLessonActive all return false. A plain
                    // lesson qualifies at once; an event qualifies only if its date is today.
                    if (!Lesson.isLessonToday(item) &&
                            !Lesson.isLessonThisWeek(item) &&
                            !Lesson.isLessonActive(item)) {
                        boolean isToday = false;

                        if (item.isEvent) {
                            try {
                                // Parsing "dd-MM-yyyy" yields midnight in the default time zone,
                                // and current is today's midnight built the same way, so compareTo
                                // returns 0 exactly when the event falls on today's date; a parse
                                // failure leaves isToday false.
                                Date eventDate = new SimpleDateFormat("dd-MM-yyyy").parse(item.date);
                                Calendar today = Calendar.getInstance();
                                Calendar current = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                                isToday = (eventDate.compareTo(current.getTime()) == 0);
                            } catch (Exception e) {
                                // an unreadable date counts as not today
                            }
                        }

                        if (!item.isEvent || isToday) {
                            position = i;
                            found = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!found) {
            i = 0;

            // Fallback pass: position follows each lesson of the selected day and stops at the
            // first lesson of another day once a match has been seen, so it ends on the day's last
            // lesson.
            for (ListEntry entry : items) {
                i++;

                if (entry instanceof Lesson) {
                    Lesson item = (Lesson) entry;

                    if (item.dayValue.equals(AppConfig.selectedDay)) {
                        position = i;
                        found = true;
                    } else if (found) {
                        break;
                    }
                }
            }

            // No lesson of the selected day exists at all, so the list goes to the top.
            if (!found) {
                position = 0;
            }
        }

        // Turns the one-based count into the entry's index; 0 stays 0, so the position is never
        // negative.
        if (position > 0) {
            position--;
        }

        // setSelectionFromTop puts the entry at the top edge now. The PinnedScrollTask posted next
        // uses the same position and offset and runs later on the list view's message queue, after
        // work already queued there.
        listView.setSelectionFromTop(position, 0);

        listView.post(new PinnedScrollTask(listView, position, 0));

        // Reuses found for a separate check: the alert appears when items holds no Lesson with
        // isEvent false, whether the schedule was empty or the filters removed every class. A list
        // holding only events still triggers it.
        found = false;

        for (ListEntry entry : items) {
            if (entry instanceof Lesson) {
                Lesson item = (Lesson) entry;

                if (!item.isEvent) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            Utility.showAlert(OrariActivity.this, getString(StringResources.NoClassesFound), getString(StringResources.TryToChangeTheSearchFilters), false);
        }
    }

    /**
     * Rebuilds items from AppConfig.appData and then applies the saved filters. It reorders
     * AppConfig.appData.scheduleItems and each day's lessons in place.
     */
    public final void loadSchedule() {
        // Clears the current list object before rebuilding; when filtering runs, items is later
        // replaced by a new list.
        items.clear();

        if (AppConfig.appData.scheduleItems.size() == 7) {
            Collections.sort(AppConfig.appData.scheduleItems, GroupedItems.NAME_COMPARATOR);
            // Rotating by 8 - selectedDay moves the group at sorted index selectedDay - 1 to the
            // front. For selectedDay "3" the distance is 5, so index 2 goes to (2 + 5) % 7 = 0;
            // "1" gives 7, a full turn that changes nothing. A non-numeric selectedDay makes
            // Integer.valueOf throw.
            int distance = 7 - Integer.valueOf(AppConfig.selectedDay) + 1;
            Collections.rotate(AppConfig.appData.scheduleItems, distance);
        }

        for (GroupedItems day : AppConfig.appData.scheduleItems) {
            TextItem item = new TextItem(day.name);
            items.add(item);

            ArrayList<Lesson> lessons = day.items;
            // Sorts the list held by the shared data, so later readers of day.items also see
            // lessons in START_ORDER.
            Collections.sort(lessons, Lesson.START_ORDER);

            items.addAll(lessons);
        }

        // Collects the distinct non-blank values of each field, and TreeSet drops duplicates.
        // courses, lessons, instructors, rooms, circuits and orari are later read only through
        // their size, to decide whether a filter pass applies.
        ArrayList<GroupedItems> days = AppConfig.appData.scheduleItems;
        TreeSet<String> dayNames = new TreeSet<>();
        TreeSet<String> courses = new TreeSet<>();
        TreeSet<String> lessons = new TreeSet<>();
        TreeSet<String> instructors = new TreeSet<>();
        TreeSet<String> rooms = new TreeSet<>();
        TreeSet<String> orari = new TreeSet<>();
        TreeSet<String> circuits = new TreeSet<>();

        // Both bounds start at 23. minHour falls to the earliest start hour, while maxHour moves
        // only for a start hour above 23, so the loop bound i <= 22 is what ends the slots in
        // practice.
        int minHour = 23;
        int maxHour = 23;

        for (GroupedItems day : days) {
            if (day.name != null && !day.name.trim().equals("")) {
                dayNames.add(day.name);
            }

            if (day.items != null && day.items.size() > 0) {
                for (Lesson lesson : day.items) {
                    if (lesson.startHour < minHour) {
                        minHour = lesson.startHour;
                    }

                    if (lesson.startHour > maxHour) {
                        maxHour = lesson.startHour;
                    }

                    if (lesson.courseName != null && !lesson.courseName.trim().equals("")) {
                        courses.add(lesson.courseName);
                    }

                    if (lesson.lessonName != null && !lesson.lessonName.trim().equals("")) {
                        // Event titles are not counted, so whether the lesson-name pass runs
                        // depends only on distinct class names.
                        if (!lesson.isEvent) {
                            lessons.add(lesson.lessonName);
                        }
                    }

                    if (lesson.instructors != null && lesson.instructors.size() > 0) {
                        for (Instructor instructor : lesson.instructors) {
                            if (!instructor.fullName().trim().equals("")) {
                                instructors.add(instructor.fullName());
                            }
                        }
                    }

                    if (lesson.room != null && !lesson.room.trim().equals("")) {
                        rooms.add(lesson.room);
                    }

                    // Also skips circuits holding the literal text "null".
                    if (lesson.circuit != null && !lesson.circuit.trim().equals("") && !lesson.circuit.trim().equals("null")) {
                        circuits.add(lesson.circuit);
                    }
                }
            }
        }

        // two-hour slots; the last one starting at 22 lasts a single hour
        for (int i = minHour; i < maxHour && i <= 22; i += 2) {
            // For example, minHour 8 gives 08:00 - 10:00, 10:00 - 12:00 and so on up to 22:00 -
            // 23:00, eight labels. An odd start such as 9 ends with 21:00 - 23:00, because i = 23
            // fails the loop test. With no lessons minHour stays 23 and no label is made.
            StringBuilder label = new StringBuilder();

            // Zero-padding keeps a label such as 08:00 - 10:00 sorting before 10:00 - 12:00 in the
            // TreeSet.
            if (i < 10) {
                label.append("0");
            }

            label.append(i).append(":00");

            label.append(" - ");

            int end;

            if (i >= 22) {
                end = i + 1;
            } else {
                end = i + 2;
            }

            if (end < 10) {
                label.append("0");
            }

            label.append(end).append(":00");

            orari.add(label.toString());
        }

        if (items != null && items.size() > 0) {
            // The filters live in a private preferences file named from AppConfig.packageName and
            // the preference_file_key string. filterBy defaults to true, so filtering runs unless
            // it was turned off.
            SharedPreferences prefs = getSharedPreferences(
                    AppConfig.packageName + "." + getString(StringResources.preference_file_key), Context.MODE_PRIVATE);

            boolean filterBy = prefs.getBoolean(getString(StringResources.filterBy), true);

            if (filterBy && (items != null && items.size() > 0)) {
                // The category passes keep events only while the Eventi set is empty or absent;
                // any stored value removes all events, whatever it says.
                boolean allowAllEvents = prefs.getStringSet(getString(StringResources.Eventi), new HashSet<String>()).size() <= 0;
                Set<String> prefDays = prefs.getStringSet(getString(StringResources.giornoSettimana), new HashSet<String>());
                ArrayList<ListEntry> filteredItems = new ArrayList<>();

                // Day pass: headers always stay, and a lesson stays when no days are stored or its
                // dayValue is among them. Unlike the later passes, this one runs however many day
                // names exist.
                for (ListEntry item : items) {
                    boolean hasItem = true;

                    if (item instanceof Lesson) {
                        Lesson lesson = (Lesson) item;

                        if (lesson.isEvent) {
                            if (!allowAllEvents) {
                                hasItem = false;
                            }
                        } else if ((prefDays.size() == 0) || (prefDays.contains(lesson.dayValue))) {

                        } else {
                            hasItem = false;
                        }
                    }

                    if (hasItem) {
                        filteredItems.add(item);
                    }
                }

                // Each pass builds a new list and reassigns items, so the next pass sees only the
                // entries that survived.
                items = filteredItems;

                Set<String> prefCourses = prefs.getStringSet(getString(StringResources.corso), new HashSet<String>());
                filteredItems = new ArrayList<>();

                for (ListEntry item : items) {
                    boolean hasItem = true;

                    // The course pass is skipped entirely when the data has at most one distinct
                    // course, so a single course ignores any stored course choice. With three
                    // courses and one stored name, only that course's lessons stay, along with all
                    // headers.
                    if (courses.size() > 1 && (item instanceof Lesson)) {
                        Lesson lesson = (Lesson) item;

                        if (lesson.isEvent) {
                            if (!allowAllEvents) {
                                hasItem = false;
                            }
                        } else if ((prefCourses.size() == 0) || (prefCourses.contains(lesson.courseName))) {

                        } else {
                            hasItem = false;
                        }
                    }

                    if (hasItem) {
                        filteredItems.add(item);
                    }
                }

                items = filteredItems;

                Set<String> prefCircuits = prefs.getStringSet(getString(StringResources.Circuito), new HashSet<String>());
                filteredItems = new ArrayList<>();

                for (ListEntry item : items) {
                    boolean hasItem = true;

                    // Same rule for circuits: a lesson's circuit must equal a stored value
                    // exactly.
                    if (circuits.size() > 1 && (item instanceof Lesson)) {
                        Lesson lesson = (Lesson) item;

                        if (lesson.isEvent) {
                            if (!allowAllEvents) {
                                hasItem = false;
                            }
                        } else if ((prefCircuits.size() == 0) || (prefCircuits.contains(lesson.circuit))) {

                        } else {
                            hasItem = false;
                        }
                    }

                    if (hasItem) {
                        filteredItems.add(item);
                    }
                }

                items = filteredItems;

                Set<String> prefLessons = prefs.getStringSet(getString(StringResources.lezione), new HashSet<String>());
                filteredItems = new ArrayList<>();

                for (ListEntry item : items) {
                    boolean hasItem = true;

                    if (lessons.size() > 1 && (item instanceof Lesson)) {
                        Lesson lesson = (Lesson) item;

                        if (lesson.isEvent) {
                            if (!allowAllEvents) {
                                hasItem = false;
                            }
                        } else if ((prefLessons.size() == 0) || (prefLessons.contains(lesson.lessonName))) {

                        } else {
                            hasItem = false;
                        }
                    }

                    if (hasItem) {
                        filteredItems.add(item);
                    }
                }

                items = filteredItems;

                Set<String> prefInstructors = prefs.getStringSet(getString(StringResources.insegnante), new HashSet<String>());
                filteredItems = new ArrayList<>();

                for (ListEntry item : items) {
                    boolean hasItem = true;

                    if (instructors.size() > 1 && (item instanceof Lesson)) {
                        Lesson lesson = (Lesson) item;

                        if (lesson.isEvent) {
                            if (!allowAllEvents) {
                                hasItem = false;
                            }
                        } else {
                            // A lesson passes when any of its instructors' full names is stored,
                            // and the loop stops at the first hit. A lesson with no instructors
                            // fails whenever instructor names are stored.
                            boolean found = false;

                            if (lesson.instructors != null && lesson.instructors.size() > 0) {
                                for (Instructor instructor : lesson.instructors) {
                                    found = prefInstructors.contains(instructor.fullName());

                                    if (found) {
                                        break;
                                    }
                                }
                            }

                            if ((prefInstructors.size() == 0) || found) {

                            } else {
                                hasItem = false;
                            }
                        }
                    }

                    if (hasItem) {
                        filteredItems.add(item);
                    }
                }

                items = filteredItems;

                Set<String> prefRooms = prefs.getStringSet(getString(StringResources.sala), new HashSet<String>());
                filteredItems = new ArrayList<>();

                for (ListEntry item : items) {
                    boolean hasItem = true;

                    if (rooms.size() > 1 && (item instanceof Lesson)) {
                        Lesson lesson = (Lesson) item;

                        if (lesson.isEvent) {
                            if (!allowAllEvents) {
                                hasItem = false;
                            }
                        } else if ((prefRooms.size() == 0) || (prefRooms.contains(lesson.room))) {

                        } else {
                            hasItem = false;
                        }
                    }

                    if (hasItem) {
                        filteredItems.add(item);
                    }
                }

                items = filteredItems;

                // Hour pass: applies only when at least two slot labels were built and some slots
                // are stored. Unlike the other passes, it treats events the same as lessons.
                Set<String> prefOrari = prefs.getStringSet(getString(StringResources.orari), new HashSet<String>());
                filteredItems = new ArrayList<>();

                for (ListEntry item : items) {
                    boolean hasItem = true;

                    if (item instanceof Lesson) {
                        Lesson lesson = (Lesson) item;

                        if (orari.size() < 2) {
                        } else if (prefOrari.size() != 0) {
                            // A start hour of 0 keeps the lesson unconditionally; any other lesson
                            // is dropped unless one stored slot contains its start time.
                            if (lesson.startHour != 0) {
                                hasItem = false;

                                for (String value : prefOrari) {
                                    Calendar today = Calendar.getInstance();
                                    Calendar lessonCalendar = new GregorianCalendar(
                                            today.get(Calendar.YEAR),
                                            today.get(Calendar.MONTH),
                                            today.get(Calendar.DAY_OF_MONTH), lesson.startHour, lesson.startMinutes, 0);
                                    Date lessonTime = lessonCalendar.getTime();

                                    // Slot text such as "08:00 - 10:00" splits on "-" and ":" into
                                    // start hour 8 and end hour 10, and both times are placed on
                                    // today's date so only the time of day counts. The range is
                                    // half-open: a lesson at 09:30 matches, while one at 10:00
                                    // does not and needs the 10:00 - 12:00 slot.
                                    int startHour = Integer.valueOf(value.split("-")[0].trim().split(":")[0].trim());
                                    Calendar startCalendar = new GregorianCalendar(
                                            lessonCalendar.get(Calendar.YEAR),
                                            lessonCalendar.get(Calendar.MONTH),
                                            lessonCalendar.get(Calendar.DAY_OF_MONTH), startHour, 0, 0);
                                    Date startTime = startCalendar.getTime();

                                    boolean found = false;

                                    if (!lessonTime.before(startTime)) {
                                        int endHour = Integer.valueOf(value.split("-")[1].trim().split(":")[0].trim());
                                        Date endTime = new GregorianCalendar(
                                                startCalendar.get(Calendar.YEAR),
                                                startCalendar.get(Calendar.MONTH),
                                                startCalendar.get(Calendar.DAY_OF_MONTH), endHour, 0, 0).getTime();

                                        found = lessonTime.before(endTime);
                                    }

                                    if (found) {
                                        hasItem = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (hasItem) {
                        filteredItems.add(item);
                    }
                }

                items = filteredItems;
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads only after a return from the search screen. On the first start after onCreate
        // the flag is still false, so the schedule is not loaded twice.
        if (refreshOnResume) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            loadSchedule();

            // loadSchedule may have replaced items with a new list, so its entries are copied into
            // the adapter's own list and the adapter is told to redraw.
            if (adapter != null) {
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
            }

            // With an empty list no position is computed and no alert is shown.
            if (items != null && items.size() > 0) {
                scrollToCurrentLesson();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, because the window rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.orari_table_view);

        final OrariActivity activity = OrariActivity.this;

        View fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the list for reload so that onStart refilters when the search screen
                // returns.
                refreshOnResume = true;

                Intent intent = new Intent(activity, RicercaOrari.class);
                startActivity(intent);
            }
        });

        // Without schedule data, items stays empty, the list shows nothing and no scroll or alert
        // follows.
        if (AppConfig.appData.scheduleItems != null && AppConfig.appData.scheduleItems.size() > 0) {
            loadSchedule();
        }

        listView = (PinnedSectionListView) findViewById(R.id.basic_list_view);

        // Built after loadSchedule because that method may swap items for a new filtered list;
        // building the adapter earlier would give it the list from before filtering.
        adapter = new LessonAdapter(OrariActivity.this, items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps on entries the adapter reports as disabled are ignored.
                if (adapter.isEnabled(position)) {
                    Object entry = adapterView.getItemAtPosition(position);

                    if (entry instanceof Lesson) {
                        // Cleared before leaving so that coming back from the detail or event page
                        // does not reload the list.
                        refreshOnResume = false;

                        Lesson item = (Lesson) adapterView.getItemAtPosition(position);
                        Intent intent;

                        // An event with a non-blank eventId opens outside the app through
                        // ACTION_VIEW; other events and all lessons go to LezioneDettaglio.
                        if (item.isEvent && item.eventId != null && !item.eventId.trim().equals("")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            String eventUrl = item.eventId;

                            if (eventUrl == null || (!eventUrl.startsWith("www") && !eventUrl.startsWith("http"))) {
                                eventUrl = StringUtil.join3("https://www.facebook.com/events/", eventUrl, "/");

                                int fbStatus = Utility.getFacebookAppStatus(activity);

                                if (fbStatus == 1) {
                                    eventUrl = StringUtil.join2("fb://facewebmodal/f?href=", eventUrl);
                                }
                            }

                            intent.setData(Uri.parse(eventUrl));
                        } else {
                            if (!item.isEvent) {
                                intent = new Intent(OrariActivity.this, LezioneDettaglio.class);

                                // Finds the lesson's position within its course: the first section
                                // whose title equals courseName and that holds a subitem titled
                                // lessonName. A section with the right title but no match lets the
                                // search go on to later sections; if nothing matches, item.subitem
                                // keeps its earlier value.
                                boolean found = false;

                                for (CardItem section : AppConfig.appData.courseSections) {
                                    if (section.title.equals(item.courseName)) {
                                        found = false;

                                        for (SectionItem subitem : section.subItems) {
                                            if (subitem.title.equals(item.lessonName)) {
                                                // Writes into the Lesson held by items, so the value
                                                // stays on the shared entry after the detail screen
                                                // closes.
                                                item.subitem = subitem.position;
                                                found = true;
                                                break;
                                            }
                                        }

                                        if (found) {
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // An event without an eventId uses its own position as the
                                // subitem.
                                item.subitem = item.position;
                                intent = new Intent(OrariActivity.this, LezioneDettaglio.class);
                            }

                            // The Lesson itself travels to LezioneDettaglio as the "Lezione"
                            // extra.
                            intent.putExtra("Lezione", item);
                        }

                        startActivity(intent);
                    }
                }
            }
        });

        // Initial scroll once the list is attached; an empty list skips both the scroll and the
        // no-classes alert.
        if (items != null && items.size() > 0) {
            scrollToCurrentLesson();
        }
    }
}
