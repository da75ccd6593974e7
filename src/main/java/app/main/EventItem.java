/*
 * Serializable record for one event. FoldingCellAdapter reads its date (as "dd-MM-yyyy"), time,
 * text, image URL and color strings to draw a row. The static comparators order events by rank or
 * order.
 */
package app.main;

import java.io.Serializable;
import java.util.Comparator;

public class EventItem implements Serializable {
    /**
     * Parsed with pattern "dd-MM-yyyy" by FoldingCellAdapter; a value that does not parse makes
     * the adapter fall back to the current date.
     */
    public String date;
    public String time;
    public String title;
    public String description;
    public String imageUrl;
    public String extraInfo;
    public String extraUrl;
    /**
     * This and the other color fields are passed to Color.parseColor, so they must be in a form it
     * accepts, such as "#RRGGBB".
     */
    public String backgroundColor;
    public String textColor;
    public String detailColor;
    public String category;
    public boolean pinned;
    public boolean visible;
    public boolean countdownEnabled;
    public int rank;
    public int order;
    public int sequence;
    public boolean highlighted;
    public int priority;

    /**
     * Returns the difference of the ranks, so a negative result puts a first: ranks 2 and 5 give
     * -3, and the rank-2 item sorts first.
     */
    public static Comparator<EventItem> ascendingRank = new Comparator() {
        public int compare(Object a, Object b) {
            EventItem ma = (EventItem) a;
            EventItem mb = (EventItem) b;
            return ma.rank - mb.rank;
        }
    };
    /**
     * Same difference with operands swapped, so higher ranks come first: ranks 2 and 5 give 3, and
     * the rank-5 item sorts first.
     */
    public static Comparator<EventItem> descendingRank = new Comparator() {
        public int compare(Object a, Object b) {
            EventItem ma = (EventItem) a;
            EventItem mb = (EventItem) b;
            return mb.rank - ma.rank;
        }
    };
    public static Comparator<EventItem> ascendingOrder = new Comparator() {
        public int compare(Object a, Object b) {
            EventItem ma = (EventItem) a;
            EventItem mb = (EventItem) b;
            return ma.order - mb.order;
        }
    };
}
