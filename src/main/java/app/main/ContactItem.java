package app.main;

import java.io.Serializable;

/**
 * An info/contact record; latitude and longitude are numeric strings for the map.
 */
public class ContactItem implements Serializable {
    public int id;
    public String title;
    public String description;
    public String snippet;
    public String imageUrl;
    public String headerColor;
    public String backgroundColor;
    public String textColor;
    /**
     * Strings because Utility.fill reads String fields with getString, so a numeric JSON value
     * arrives as its text.
     */
    public String latitude;
    public String longitude;
}
