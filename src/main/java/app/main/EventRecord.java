/*
 * Plain serializable set of public event display fields, usable wherever a ListEntry is expected.
 */
package app.main;

import java.io.Serializable;

public class EventRecord implements ListEntry, Serializable {

    public String title;
    public String note;
    public int position;
    public boolean favorite;
    public boolean active;
    public String subtitle;
    public int count;
    public String code;
}
