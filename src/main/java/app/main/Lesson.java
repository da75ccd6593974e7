package app.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

/**
 * One row of the weekly schedule, a class or (isEvent) an event; dayValue is the day code "1"
 * (Sunday) to "7".
 */
public class Lesson implements ListEntry, Serializable {
    public String dayValue;
    public boolean isEvent;
    public String date;
    public int startHour;
    public int startMinutes;
    public int duration;
    public String courseName;
    public String lessonName;
    public ArrayList<Instructor> instructors = new ArrayList<>();
    public String room;
    public String building;
    public String circuit;
    public String eventId;
    public String imageUrl;
    public String status = "";
    public String text;
    public boolean cancelled;
    public int subitem;
    public int position;

    public static Comparator<Lesson> START_ORDER = new Comparator<Lesson>() {
        @Override
        public int compare(Lesson l1, Lesson l2) {
            // Hour first, then minutes: 9:50 sorts before 10:05.
            return l1.startHour != l2.startHour ? l1.startHour - l2.startHour : l1.startMinutes - l2.startMinutes;
        }
    };

    /**
     * Minutes from midnight to now.
     */
    static int nowMinutes() {
        // E.g. 14:30 gives 14 * 60 + 30 = 870.
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * True for a lesson of today that has already started.
     */
    public static boolean isLessonToday(Lesson lesson) {
        // dayValue must be a numeric day code, or parseInt throws. A lesson starting this very
        // minute counts as started.
        return Integer.parseInt(lesson.dayValue) == today() && lesson.startHour * 60 + lesson.startMinutes <= nowMinutes();
    }

    /**
     * True for a lesson on a day of this week that is already past.
     */
    public static boolean isLessonThisWeek(Lesson lesson) {
        // Sunday is 1, so on Sunday no day is past; today's lessons never count here.
        return Integer.parseInt(lesson.dayValue) < today();
    }

    /**
     * True while a lesson of today is running.
     */
    public static boolean isLessonActive(Lesson lesson) {
        int start = lesson.startHour * 60 + lesson.startMinutes;
        // The end is exclusive: a 60-minute lesson at 10:00 (600) is active for minutes 600 to
        // 659.
        return Integer.parseInt(lesson.dayValue) == today() && start <= nowMinutes() && nowMinutes() < start + lesson.duration;
    }

    /**
     * Start time as "HH:mm"; "" for no lesson.
     */
    public static String formatTime(Lesson lesson) {
        // Zero-padded: 9 and 5 give "09:05".
        return lesson == null ? "" : String.format("%02d:%02d", lesson.startHour, lesson.startMinutes);
    }
}
