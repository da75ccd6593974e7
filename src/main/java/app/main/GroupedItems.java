/*
 * Serializable named group of Lesson items, with a shared comparator that sorts groups by name.
 */
package app.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class GroupedItems implements Serializable {

    public ArrayList<Lesson> items;
    public String name;
    /**
     * Orders groups by name.
     */
    public static Comparator<GroupedItems> NAME_COMPARATOR = new Comparator<GroupedItems>() {
        @Override
        public int compare(GroupedItems a, GroupedItems b) {
            // The comparison is case-sensitive, so uppercase names sort first, and a null name
            // throws NullPointerException.
            return a.name.compareTo(b.name);
        }
    };
}
