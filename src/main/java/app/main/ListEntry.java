package app.main;

/**
 * Marker for anything shown as a row of the app's lists.
 */
public interface ListEntry {
}
