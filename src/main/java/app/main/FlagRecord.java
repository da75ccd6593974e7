/*
 * Serializable list entry that pairs a label, empty by default, with a flag that starts unchecked.
 */
package app.main;

import java.io.Serializable;

public class FlagRecord implements ListEntry, Serializable {

    public String label = "";
    public boolean checked = false;

}
