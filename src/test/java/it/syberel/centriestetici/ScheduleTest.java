/*
 * Opens the schedule, search, course, teacher and event screens, either from the sample menu or
 * from intents built by hand. Rows are checked as compact strings made by rows, checked and
 * events. The filters live in the shared preferences returned by prefs(), under keys such as
 * Orari, Insegnante, Eventi, Giorno settimana, Corso and Sala, and the schedule reads them when it
 * loads. AppConfig.selectedDay sets the day the list starts at and is put back after each test.
 * Utility.parseSchedule and parseAgendaEvents inject data for edge cases such as lessons that have
 * already begun and events that have ended.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import app.main.AppConfig;
import app.main.EventItem;
import app.main.FlagRecord;
import app.main.Instructor;
import app.main.Lesson;
import app.main.ListEntry;
import app.main.R;
import app.main.StringResources;
import app.main.TextItem;
import app.main.Utility;

import com.ramotion.foldingcell.FoldingCell;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Schedule with its search, courses, teachers and events, reached from the sample data's menu;
 * then the rules they rest on: scroll target, filters, catch-all row, event expiry.
 */
public class ScheduleTest extends AppTest {

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is stored as the string
     * the day fields hold. It is computed once, when the class loads.
     */
    static final String TODAY = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

    @After
    public void resetDay() {
        // selectedDay is static, so each test puts today's value back to keep the day one test
        // chose from moving where the next schedule starts.
        AppConfig.selectedDay = TODAY;
    }

    /** Taps the first row of list showing text. */
    static void click(ListView list, String text) {
        // Builds each row's view through the adapter instead of reading the visible children, so
        // rows off screen are found too. It taps the first match and fails when no row matches.
        for (int i = 0; i < list.getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), text) != null) {
                click(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Schedule rows: "|day" for a header, " HH:mm name" for a lesson or event. */
    static String rows(List<ListEntry> items) {
        // Treats every entry that is not a TextItem as a Lesson, so any other ListEntry throws
        // ClassCastException. For example, a header with text 1 followed by a 10:30 Yoga lesson
        // gives "|1 10:30 Yoga".
        StringBuilder rows = new StringBuilder();
        for (ListEntry entry : items) {
            rows.append(entry instanceof TextItem ? "|" + ((TextItem) entry).text
                    : " " + Lesson.formatTime((Lesson) entry) + " " + ((Lesson) entry).lessonName);
        }
        return rows.toString();
    }

    static SharedPreferences prefs() {
        // Opens the same file the app keeps its filters in: the package name, a dot, then the
        // preference_file_key string, in mode 0, which is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.packageName + "."
                + RuntimeEnvironment.getApplication().getString(StringResources.preference_file_key), 0);
    }

    /**
     * The sample week in list order from day 1 to day 7, with day 7 holding the two events. Tests
     * rotate or filter this string to build their expected rows.
     */
    static final String WEEK = "|1 10:30 Yoga|2 09:00 Pilates base 18:30 Yoga|3 18:00 Pilates base"
            + "|4 10:00 Pilates avanzato 19:00 Yoga|5 18:15 Pilates avanzato 18:45 Yoga|6 17:00 Pilates base"
            + "|7 10:00 Open day 21:00 Festa di fine estate";

    @Test
    public void scheduleStartsAtTheDayAndOpensLessonsTeachersAndEvents() {
        AppConfig.selectedDay = "4";
        OrariActivity orari = open(go("Corsi", "Orari"), OrariActivity.class);
        int split = WEEK.indexOf("|4");
        // With day 4 selected the list starts at the |4 header and wraps around. For WEEK that
        // means days 4 to 7 come first, then days 1 to 3.
        assertEquals(WEEK.substring(split) + WEEK.substring(0, split), rows(orari.adapter.items));

        click(orari.listView, "Pilates avanzato");
        LezioneDettaglio lesson = open(started(), LezioneDettaglio.class);
        // Day 4 shows as Wednesday, which fits Calendar numbering with 1 as Sunday.
        for (String shown : new String[]{"10:00", "Wednesday", "60 minuti", "Sala 1 - Sede", "PILATES AVANZATO", "Anna Bianchi"}) {
            assertNotNull(shown, find(lesson, shown));
        }
        // The photo loads asynchronously, so the test polls for it before moving the clock on.
        waitFor(() -> ((ImageView) lesson.findViewById(R.id.profileDL)).getDrawable() != null);
        // The two teachers take turns: Marco has no photo, so his initials show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        RoundedLetterView initials = lesson.findViewById(R.id.letterInsegnanti);
        assertEquals(View.VISIBLE, initials.getVisibility());
        assertEquals("MR", initials.titleText);
        initials.performClick();
        InsegnanteDettaglio teacher = open(started(), InsegnanteDettaglio.class);
        assertEquals("MARCO ROSSI", text(teacher, R.id.trainerLabelDI));

        // The schedule activity is still reachable after the detail screens opened. Tapping the
        // Open day event starts a view of its Facebook event URL.
        click(orari.listView, "Open day");
        assertEquals("https://www.facebook.com/events/123456789/", started().getDataString());
    }

    @Test
    public void aTrainerWithoutKeyOpensNothingAndTheTurnsEndWithTheScreen() {
        AppConfig.selectedDay = "4";
        OrariActivity orari = open(go("Corsi", "Orari"), OrariActivity.class);
        for (Instructor teacher : AppConfig.appData.teacherItems) {
            // Teacher 2 gets a photo name and key 0. A tap on the profile is then expected to
            // start nothing.
            if (teacher.key == 2) {
                teacher.photoUrl = "anna.png";
                teacher.key = 0;
            }
        }
        click(orari.listView, "Pilates avanzato");
        // Built through a controller so the test can later pause, stop and destroy it.
        ActivityController<LezioneDettaglio> lesson = Robolectric.buildActivity(LezioneDettaglio.class, started()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("Marco Rossi", text(lesson.get(), R.id.trainerLabelDL));
        lesson.get().findViewById(R.id.profileDL).performClick();
        assertNull(started());
        // After destroy, another 2.5 s of looper time leaves the label on Marco Rossi. This shows
        // the teachers stop taking turns once the screen is gone.
        lesson.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("Marco Rossi", text(lesson.get(), R.id.trainerLabelDL));
    }

    @Test
    public void scheduleScrollsToTheNextLessonOfTodayOrWarnsWhenNoneIsLeft() throws Exception {
        // Listed out of start order: the list sorts them, and the 00:00 one has begun (from 23:59 on
        // the day's last lesson is taken, the same row).
        Utility.parseSchedule("[{dayValue:'" + TODAY + "',startHour:23,startMinutes:59,lessonName:'Late'},"
                + "{dayValue:'" + TODAY + "',startHour:0,startMinutes:0,lessonName:'Early'}]",
                AppConfig.appData.scheduleItems, AppConfig.appData.teacherItems, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrariActivity.class);
        OrariActivity orari = open(intent, OrariActivity.class);
        // Early sorts before Late even though it is listed second. Position 2 skips the header at
        // 0 and Early at 1, landing on Late.
        assertEquals("|" + TODAY + " 00:00 Early 23:59 Late", rows(orari.adapter.items));
        assertEquals(2, orari.listView.getSelectedItemPosition());

        AppConfig.appData.scheduleItems.clear();
        // With only a 10:00 Open day entry, parsed with the last argument true, the schedule is
        // expected to show the No classes found alert.
        Utility.parseSchedule("[{dayValue:'" + TODAY + "',startHour:10,lessonName:'Open day'}]",
                AppConfig.appData.scheduleItems, AppConfig.appData.teacherItems, true);
        open(intent, OrariActivity.class);
        assertEquals("No classes found", dialogTitle());

        // Once today's lessons have all begun, the last of them is taken, even with the later days
        // emptied by the filters.
        AppConfig.appData.scheduleItems.clear();
        Utility.parseSchedule("[{dayValue:'" + TODAY + "',startHour:0,startMinutes:0,lessonName:'Early'},{dayValue:'9',startHour:9,lessonName:'Other'}]",
                AppConfig.appData.scheduleItems, AppConfig.appData.teacherItems, false);
        // Only today passes the day filter, so day 9 is left as an empty header. commit writes
        // synchronously, before the activity reads the preferences.
        prefs().edit().putStringSet("Giorno settimana", new HashSet<>(Arrays.asList(TODAY))).commit();
        orari = open(intent, OrariActivity.class);
        assertEquals("|" + TODAY + " 00:00 Early|9", rows(orari.adapter.items));
        // Position 1 is Early, today's last lesson, which is picked even though nothing later
        // remains.
        assertEquals(1, orari.listView.getSelectedItemPosition());
    }

    /** Opens the search from the schedule's button, hands it to use, then goes back to the schedule. */
    static void search(ActivityController<OrariActivity> schedule, Consumer<RicercaOrari> use) {
        // Pausing and stopping the schedule, then restarting and resuming it, mirrors leaving and
        // returning. Whatever the schedule does on restart therefore runs against the preferences
        // the search left.
        schedule.get().findViewById(R.id.fab).performClick();
        schedule.pause().stop();
        RicercaOrari search = open(started(), RicercaOrari.class);
        use.accept(search);
        search.finish();
        schedule.restart().resume();
    }

    @Test
    public void searchFiltersTheScheduleUntilFilteringIsSwitchedOff() {
        AppConfig.selectedDay = "1";
        Intent intent = go("Corsi", "Orari");
        ActivityController<OrariActivity> schedule = Robolectric.buildActivity(OrariActivity.class, intent).setup();
        search(schedule, search -> {
            click((ListView) search.findViewById(R.id.listRicerca), "Sala");
            RicercaOrariDettaglio rooms = open(started(), RicercaOrariDettaglio.class);
            click((ListView) rooms.findViewById(R.id.basic_list_view), "Sala 2");
            rooms.onBackPressed();
        });
        // With Sala 2 chosen, only the Yoga lessons and the day 7 events remain. Days 3 and 6 keep
        // bare headers.
        assertEquals("|1 10:30 Yoga|2 18:30 Yoga|3|4 19:00 Yoga|5 18:45 Yoga|6|7 10:00 Open day 21:00 Festa di fine estate",
                rows(schedule.get().adapter.items));

        // Switching filtering off in the search brings back the whole of WEEK.
        search(schedule, search -> ((Switch) search.findViewById(R.id.switchFiltri)).setChecked(false));
        assertEquals(WEEK, rows(schedule.get().adapter.items));
        // Opened with filtering off, the schedule keeps its rows over a reload too.
        schedule = Robolectric.buildActivity(OrariActivity.class, intent).setup();
        search(schedule, search -> { });
        assertEquals(WEEK, rows(schedule.get().adapter.items));
    }

    @Test
    public void filtersKeepOnlyTheLessonsThatPassEveryOne() {
        launch();
        AppConfig.selectedDay = "1";
        // Time slots hold their start and not their end, and events are timed too.
        prefs().edit().putStringSet("Orari", new HashSet<>(Arrays.asList("17:00 - 19:00"))).commit();
        OrariActivity orari = open(new Intent(RuntimeEnvironment.getApplication(), OrariActivity.class), OrariActivity.class);
        // The 17:00 - 19:00 slot keeps lessons that start from 17:00 to 18:45. It drops the 19:00
        // Yoga on day 4 and the day 7 events at 10:00 and 21:00.
        assertEquals("|1|2 18:30 Yoga|3 18:00 Pilates base|4|5 18:15 Pilates avanzato 18:45 Yoga|6 17:00 Pilates base|7",
                rows(orari.adapter.items));
        // Any one teacher is enough; a lesson without teachers fails; "Nessuno" hides the events.
        prefs().edit().remove("Orari").putStringSet("Insegnante", new HashSet<>(Arrays.asList("Marco Rossi")))
                .putStringSet("Eventi", new HashSet<>(Arrays.asList("Nessuno"))).commit();
        // loadSchedule reads the preferences again on the same activity, so no relaunch is needed
        // between filter sets.
        orari.loadSchedule();
        // Only lessons with Marco Rossi among their teachers remain, such as the 10:00 Pilates
        // avanzato he shares with Anna Bianchi. Nessuno drops the day 7 events.
        assertEquals("|1 10:30 Yoga|2 18:30 Yoga|3|4 10:00 Pilates avanzato 19:00 Yoga|5 18:45 Yoga|6|7", rows(orari.items));
        // Days and courses keep the events while "Eventi" holds nothing.
        prefs().edit().remove("Insegnante").remove("Eventi").putStringSet("Giorno settimana", new HashSet<>(Arrays.asList("2", "6")))
                .putStringSet("Corso", new HashSet<>(Arrays.asList("Pilates"))).commit();
        orari.loadSchedule();
        // Days 2 and 6 together with the course Pilates keep only the Pilates base lessons on
        // those days. The day 7 events stay because Eventi was removed.
        assertEquals("|1|2 09:00 Pilates base|3|4|5|6 17:00 Pilates base|7 10:00 Open day 21:00 Festa di fine estate",
                rows(orari.items));
    }

    /** The checked states of the option rows, "1" for checked. */
    static String checked(RicercaOrariDettaglio detail) {
        StringBuilder states = new StringBuilder();
        // For the rows All, Sala 1 and Sala 2, with only Sala 1 checked, the string is "010".
        for (FlagRecord flag : detail.items) states.append(flag.checked ? 1 : 0);
        return states.toString();
    }

    /** Opens the options of key, the first (the catch-all row) checked. */
    static RicercaOrariDettaglio options(String key, String... labels) {
        ArrayList<FlagRecord> flags = new ArrayList<>();
        for (String label : labels) {
            FlagRecord flag = new FlagRecord();
            flag.label = label;
            // flags.isEmpty() is true only for the first label, so only the catch-all row starts
            // checked.
            flag.checked = flags.isEmpty();
            flags.add(flag);
        }
        // The list goes through the Serializable putExtra overload, since ArrayList is
        // Serializable. The preference key goes under keyRicerca.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RicercaOrariDettaglio.class)
                .putExtra("keyRicerca", key).putExtra("OpzioniRicerca", flags);
        return open(intent, RicercaOrariDettaglio.class);
    }

    @Test
    public void theCatchAllRowExcludesTheOptions() {
        RicercaOrariDettaglio rooms = options("Sala", "All", "Sala 1", "Sala 2");
        ListView list = rooms.findViewById(R.id.basic_list_view);
        // Checking Sala 1 unchecks the catch-all row.
        click(list, 1);
        assertEquals("010", checked(rooms));
        click(list, 2);
        assertEquals("100", checked(rooms));   // every option picked is the same as all
        click(list, 0);
        assertEquals("100", checked(rooms));   // all cannot be unpicked
        click(list, 2);
        click(list, 2);
        assertEquals("100", checked(rooms));   // nothing picked falls back to all
        rooms.onBackPressed();
        // The catch-all choice is saved as an empty set, not as the list of rooms.
        assertTrue(prefs().getStringSet("Sala", null).isEmpty());

        RicercaOrariDettaglio events = options("Eventi", "All", "Nessuno");
        // For Eventi, tapping the checked catch-all row unchecks it and checks Nessuno, unlike
        // Sala, where All cannot be unpicked.
        click((ListView) events.findViewById(R.id.basic_list_view), 0);
        assertEquals("01", checked(events));
        events.onBackPressed();
        assertEquals(new HashSet<>(Arrays.asList("Nessuno")), prefs().getStringSet("Eventi", null));
        // The reopened screen gets All checked in its extras yet still shows "01", so the saved
        // preference overrides the flags passed in.
        assertEquals("01", checked(options("Eventi", "All", "Nessuno")));
    }

    @Test
    public void coursesOpenTheirOnlyItemOrTheListOfItems() {
        CorsiActivity corsi = open(go("Corsi", "Corsi"), CorsiActivity.class);
        ListView list = corsi.findViewById(R.id.basic_list_view);
        assertNotNull(find(list, "CORSO"));
        // YOGA, a course with one item, opens its detail directly. PILATES, with two items, opens
        // a TitleSectionItemList to pick from.
        click(list, "YOGA");
        CorsiItemDettaglio yoga = open(started(), CorsiItemDettaglio.class);
        assertEquals("Hatha yoga per tutti i livelli.", text(yoga, R.id.labelDesc));

        click(list, "PILATES");
        TitleSectionItemList pilates = open(started(), TitleSectionItemList.class);
        click((ListView) pilates.findViewById(R.id.basic_list_view), "Pilates avanzato");
        CorsiItemDettaglio item = open(started(), CorsiItemDettaglio.class);
        assertEquals("PILATES AVANZATO", text(item, R.id.labelTitle));
        assertEquals("Esercizi con attrezzi per chi ha esperienza.", text(item, R.id.labelDesc));
    }

    @Test
    public void teachersShowTheirSubjectsAndOpenTheirDetail() {
        InsegnantiActivity teachers = open(go("Corsi", "Insegnanti"), InsegnantiActivity.class);
        ListView list = teachers.findViewById(R.id.basic_list_view);
        assertNotNull(find(list, "INSEGNANTE"));
        // Each subject line ends with a line break, the last one included.
        assertNotNull(find(list, "Pilates avanzato\nPilates base\n"));
        assertNotNull(find(list, "Pilates avanzato\nYoga\n"));

        click(list, "Marco Rossi");
        InsegnanteDettaglio marco = open(started(), InsegnanteDettaglio.class);
        // Marco has no photo, so his initials MR show, and his Facebook logo opens his profile
        // URL.
        assertEquals("MR", ((RoundedLetterView) marco.findViewById(R.id.letterInsegnanti)).titleText);
        assertEquals("marco@example.com", text(marco, R.id.detailLabelDI));
        marco.findViewById(R.id.fbLogoDI).performClick();
        assertEquals("https://facebook.com/marco.rossi", started().getDataString());

        click(list, "Anna Bianchi");
        InsegnanteDettaglio anna = open(started(), InsegnanteDettaglio.class);
        // Once Anna's photo loads, the initials view is gone and so is her Facebook logo.
        waitFor(() -> ((ImageView) anna.findViewById(R.id.profileDI)).getDrawable() != null);
        assertEquals(View.GONE, anna.findViewById(R.id.letterInsegnanti).getVisibility());
        assertEquals(View.GONE, anna.findViewById(R.id.fbLogoDI).getVisibility());
    }

    /** Event rows by title, "*" marking the countdown copy. */
    static String events(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            EventItem event = (EventItem) list.getItemAtPosition(i);
            // A row whose countdownEnabled is false gets the star. event() always sets the flag to
            // true, so starred rows are copies the folding screen adds.
            rows.append(event.countdownEnabled ? "|" : "|*").append(event.title);
        }
        return rows.toString();
    }

    @Test
    public void eventsShowTheUpcomingWithACountdownAndUnfoldToTheirDetail() {
        MainActivity main = launch();
        tap(main, "Agenda");
        tap(main, "Eventi");
        FoldingActivity folding = open(started(), FoldingActivity.class);
        ListView list = folding.findViewById(R.id.foldingListView);
        // Festa d'estate appears twice, first as its starred countdown copy and then as the event
        // itself.
        assertEquals("|*Festa d'estate|Festa d'estate", events(list));
        // Taken before the click, so the assertion reads the same cell that was tapped.
        FoldingCell cell = (FoldingCell) list.getChildAt(1);
        click(list, 1);
        assertTrue(cell.b);
        find(cell, "Details").performClick();
        SectionItemDettaglio detail = open(started(), SectionItemDettaglio.class);
        for (String shown : new String[]{"Festa d'estate", "Aperitivo in giardino con musica.", "Iscriviti"}) {
            assertNotNull(shown, find(detail, shown));
        }

        // again reopens a menu path from the main screen. In Calendario only Serata benessere gets
        // a countdown copy.
        list = open(again(main, "Calendario"), FoldingActivity.class).findViewById(R.id.foldingListView);
        assertEquals("|Corso di trucco|*Serata benessere|Serata benessere", events(list));
    }

    /** An event of order from days ahead of today (negative: past) to days. */
    static String event(int order, int rank, String title, int from, int to) {
        // order picks the folding code an event is listed under, and the last day goes in the
        // category field. For example, event(1, 2, "Running", -1, 1) runs from yesterday to
        // tomorrow under code 1.
        return "{order:" + order + ",rank:" + rank + ",title:'" + title + "',date:'" + day(from) + "',category:'"
                + day(to) + "',visible:true,countdownEnabled:true,"
                + "backgroundColor:'#FFFFFF',textColor:'#000000',detailColor:'#000000'}";
    }

    @Test
    public void foldingHidesEventsPastTheirLastDayUnlessNothingIsUpcoming() throws Exception {
        ArrayList<EventItem> items = new ArrayList<>();
        Utility.parseAgendaEvents("[" + event(1, 1, "Ended", -2, -1) + "," + event(1, 2, "Running", -1, 1) + ","
                + event(1, 3, "Next", 1, 1) + "," + event(2, 1, "Older", -3, -2) + "," + event(2, 2, "Newer", -2, -1) + "]", items);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoldingActivity.class)
                .putExtra("FoldingItems", items).putExtra("codiceFolding", 1);
        // Under code 1, Ended is hidden because its last day has passed while other events are
        // still upcoming.
        ListView list = open(intent, FoldingActivity.class).findViewById(R.id.foldingListView);
        // Only an event not yet begun gets the countdown copy.
        assertEquals("|Running|*Next|Next", events(list));
        // Under code 2 both events have ended. With nothing upcoming they are kept rather than
        // hidden, listed Newer before Older, and neither gets a countdown copy.
        list = open(intent.putExtra("codiceFolding", 2), FoldingActivity.class).findViewById(R.id.foldingListView);
        assertEquals("|Newer|Older", events(list));
    }
}
