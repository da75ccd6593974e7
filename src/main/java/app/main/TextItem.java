/*
 * Wraps one unchanging string as a list entry.
 */
package app.main;

public class TextItem implements ListEntry {

    public final String text;

    public TextItem(String text) {
        this.text = text;
    }
}
