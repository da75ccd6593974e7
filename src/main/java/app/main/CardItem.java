/*
 * Serializable data for one card row: its sort order, display strings and nested section items.
 * Two comparators order cards by sortOrder, one ascending and one descending.
 */
package app.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class CardItem implements ListEntry, Serializable {

    public int sortOrder;
    public boolean visible;
    public boolean highlighted;
    public int iconRes;
    public String title;
    public String extra;
    public String label;
    public String imageUrl;
    public String tag;
    public String subtitle;
    public String caption;
    public String link;
    public ArrayList<SectionItem> subItems;

    public static Comparator<CardItem> byOrderAscending = new Comparator<CardItem>() {
        @Override
        public int compare(CardItem srv1, CardItem srv2) {
            // A negative result puts srv1 first. For example, orders 3 and 7 give -4, so 3 sorts
            // ahead of 7.
            return srv1.sortOrder - srv2.sortOrder;  // smallest first
        }
    };

    public static Comparator<CardItem> byOrderDescending = new Comparator<CardItem>() {
        @Override
        public int compare(CardItem srv1, CardItem srv2) {
            // Swapping the operands reverses the order: orders 3 and 7 give 4, so 7 sorts ahead of
            // 3.
            return srv2.sortOrder - srv1.sortOrder;  // largest first
        }
    };

}
