package app.main;

import java.io.Serializable;

/**
 * One detail page of a section: text, image, colours and an optional action button.
 */
public class SectionItem implements ListEntry, Serializable {
    public String title;
    public String description;
    public String imageUrl;
    public String textColor;
    public String backgroundColor;
    public String descriptionColor;
    /**
     * actionLabel and actionUrl stay null when the JSON omits them, since fill sets only keys
     * present.
     */
    public String actionLabel;
    public String actionUrl;
    public boolean actionOnTop;
    public int position;
}
