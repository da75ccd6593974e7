/*
 * Decides whether the configured popup should appear in the top or bottom slot, and keeps a show
 * counter for each popup in the app's SharedPreferences. Both shouldShow methods read the last
 * entry of AppConfig.appData.popupItems. They check its kind, its required text, and that today
 * falls between startDate and endDate inclusive. They then compare getShowCount with maxShows. A
 * counted show writes the counter back incremented, so each success on the counted path uses up
 * one of maxShows.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A popup entry from AppConfig.appData; only the last entry in popupItems is ever checked for
 * display.
 */
public class Popup implements ListEntry, Serializable
{
    public int id;
    public String primaryName;
    public String fallbackName;
    public String label;
    public String startDate;
    public String endDate;
    /**
     * Picks the slot: true entries can only be shown by shouldShowTop, and false ones only by
     * shouldShowBottom.
     */
    public boolean isSecondary;
    public boolean oncePerSession;
    /**
     * Cap on counted shows; a count equal to it already blocks, so 0 means the counted path never
     * shows the popup.
     */
    public int maxShows;

    public static boolean shouldShowTop(boolean alreadyShownInCurrentSession, boolean isOnStart, Context context) {
        if (AppConfig.appData.popupItems != null && AppConfig.appData.popupItems.size() > 0) {
            Popup p = AppConfig.appData.popupItems.get(AppConfig.appData.popupItems.size() - 1);
            if (p.isSecondary) {
                if (p.primaryName != null && !p.primaryName.trim().equals("")) {
                    if (p.label != null && !p.label.trim().equals("")) {
                        if (isOnOrBeforeToday(p.startDate) && isOnOrAfterToday(p.endDate)) {
                            boolean shouldShow = true;
                            boolean incrementCount = false;

                            // The cap is consulted only on the counted path. When isOnStart is
                            // true, or the popup was already shown this session and oncePerSession
                            // is set, the popup is shown without checking or bumping the counter.
                            // Example: maxShows 3 with a stored count of 2 shows the popup and
                            // stores 3; the next counted call sees 3 >= 3 and returns false.
                            if (!isOnStart && !(alreadyShownInCurrentSession && p.oncePerSession)) {
                                // The counter key is appName + primaryName + id, so
                                // changing the name or id starts the count again from zero.
                                if (getShowCount(AppConfig.appData.appName + p.primaryName + p.id, context) >= p.maxShows) {
                                    shouldShow = false;
                                } else {
                                    incrementCount = true;
                                }
                            }

                            if (shouldShow) {
                                if (incrementCount) {
                                    SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.preference_file_webPage), Context.MODE_PRIVATE).edit();
                                    String key = AppConfig.appData.appName + p.primaryName + p.id;
                                    // Rereads the stored count and adds one; apply() updates the
                                    // in-memory preferences at once and writes to disk in the
                                    // background.
                                    editor.putInt(key, getShowCount(key, context) + 1);
                                    editor.apply();
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    public static boolean shouldShowBottom(boolean alreadyShownInCurrentSession, boolean isOnStart, Context context) {
        if (AppConfig.appData.popupItems != null && AppConfig.appData.popupItems.size() > 0) {
            Popup p = AppConfig.appData.popupItems.get(AppConfig.appData.popupItems.size() - 1);
            if (!p.isSecondary) {
                // Unlike the top slot, only fallbackName is required here, and the counter key is
                // built from fallbackName instead of primaryName.
                if (p.fallbackName != null && !p.fallbackName.trim().equals("")) {
                    if (isOnOrBeforeToday(p.startDate) && isOnOrAfterToday(p.endDate)) {
                        boolean shouldShow = true;
                        boolean incrementCount = false;

                        if (!isOnStart && !(alreadyShownInCurrentSession && p.oncePerSession)) {
                            if (getShowCount(AppConfig.appData.appName + p.fallbackName + p.id, context) >= p.maxShows) {
                                shouldShow = false;
                            } else {
                                incrementCount = true;
                            }
                        }

                        if (shouldShow) {
                            if (incrementCount) {
                                SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.preference_file_webPage), Context.MODE_PRIVATE).edit();
                                String key = AppConfig.appData.appName + p.fallbackName + p.id;
                                editor.putInt(key, getShowCount(key, context) + 1);
                                editor.apply();
                            }
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * A null or blank key returns 0 without opening the preferences; a key that was never written
     * also yields 0 through the default.
     */
    public static int getShowCount(String key, Context context) {
        if (key == null || key.trim().equals("")) {
            return 0;
        } else {
            SharedPreferences p = context.getSharedPreferences(context.getString(R.string.preference_file_webPage), Context.MODE_PRIVATE);
            return p.getInt(key, 0);
        }
    }

    /**
     * Compares the date against today's local midnight, built from year, month and day only, so
     * the time of day doesn't matter; the string is parsed as dd-MM-yyyy. A date equal to today
     * parses to the same midnight and compares equal, so it counts. A null or unparsable string
     * lands in the catch and returns false, so a popup without a valid date is never shown.
     */
    public static boolean isOnOrBeforeToday(String dateString) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);

            Calendar cal = Calendar.getInstance();
            Date today = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).getTime();
            Date specifiedDate = dateFormat.parse(dateString);
            if (specifiedDate.compareTo(today) <= 0) {
                return true;
            }
        } catch (Exception e) {}

        return false;
    }

    /**
     * Mirror of isOnOrBeforeToday with the comparison reversed; the same midnight truncation makes
     * the end date inclusive, and any parse failure returns false.
     */
    public static boolean isOnOrAfterToday(String dateString) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);

            Calendar cal = Calendar.getInstance();
            Date today = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).getTime();
            Date specifiedDate = dateFormat.parse(dateString);
            if (specifiedDate.compareTo(today) >= 0) {
                return true;
            }
        } catch (Exception e) {}

        return false;
    }

    /**
     * Orders popups by ascending id.
     */
    public static Comparator<Popup> BY_ID = new Comparator<Popup>() {
        @Override
        public int compare(Popup p1, Popup p2) {
            return p1.id - p2.id;
        }
    };
}
