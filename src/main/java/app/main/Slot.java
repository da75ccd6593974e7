/*
 * Serializable record for one slot with a position, texts, an enabled flag, a category code and a
 * rank. Its comparator sorts slots by the difference of their ranks, lowest first: ranks 1 and 4
 * give -3.
 */
package app.main;

import java.io.Serializable;
import java.util.Comparator;

public class Slot implements Serializable {
    public int position;
    public String title;
    public String subtitle;
    public String note;
    public boolean enabled;
    public int categoryCode;
    public int rank;

    /**
     * Orders slots by rank.
     */
    public static Comparator<Slot> ascendingRank = new Comparator() {
        public int compare(Object a, Object b) {
            Slot ma = (Slot) a;
            Slot mb = (Slot) b;
            return ma.rank - mb.rank;
        }
    };
}
