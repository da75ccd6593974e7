package app.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * A menu entry. typeKey picks the screen it opens, value its parameter; groupId is the id of the
 * parent entry and position -1 marks a top-level entry.
 */
public class FidelityCard implements Serializable {
    public int id;
    public int sortOrder;
    public String title;
    public String label;
    public String typeKey;
    public String value;
    public String colorHex;
    public String alpha;
    public String iconTint;
    public String textColor;
    public String iconName;
    public String imageName;
    public int displayMode;
    public int groupId;
    public int position;
    public float offset;

    /**
     * The entries of all whose parent is this entry.
     */
    public ArrayList<FidelityCard> findChildren(ArrayList<FidelityCard> all) {
        // Scans all in its order; an entry without children gives an empty list, never null.
        ArrayList<FidelityCard> children = new ArrayList<>();
        for (FidelityCard entry : all)
            if (entry.groupId == id)
                children.add(entry);
        return children;
    }

    public static Comparator<FidelityCard> orderComparator = new Comparator<FidelityCard>() {
        @Override
        public int compare(FidelityCard c1, FidelityCard c2) {
            // The difference gives the sign, which holds while two sortOrder values differ by less
            // than the int range.
            return c1.sortOrder - c2.sortOrder;  // smallest first
        }
    };
}
