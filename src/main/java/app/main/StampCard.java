/*
 * Serializable list entry holding a stamp card's id, name and image.
 */
package app.main;

import java.io.Serializable;

public class StampCard implements ListEntry, Serializable {

    public int id;
    public String name;
    public String image;
}
