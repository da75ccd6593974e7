package app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import it.syberel.centriestetici.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Parsing of the downloaded data, image loading, dialogs and topic subscriptions.
 */
public class Utility {

    /**
     * Appends one item per object of the JSON array text; each key sets the public field of the
     * same name.
     */
    static <T> void parseList(String jsonArray, ArrayList<T> list, Class<T> type) throws JSONException {
        // Items are appended; list is never cleared. A bad element midway leaves the items before
        // it in list.
        JSONArray array = new JSONArray(jsonArray);
        for (int i = 0; i < array.length(); i++)
            list.add(fill(array.getJSONObject(i), type));
    }

    /**
     * A new item of type whose int, float, boolean and String fields take the values of the keys
     * with their names; missing or null keys keep the field's default.
     */
    static <T> T fill(JSONObject json, Class<T> type) throws JSONException {
        try {
            // type needs an accessible no-argument constructor; otherwise the failure surfaces as
            // a JSONException.
            T item = type.getDeclaredConstructor().newInstance();
            // Only public fields, inherited ones included, are filled.
            for (Field field : type.getFields()) {
                String key = field.getName();
                Class<?> t = field.getType();
                // Static fields are skipped so a key cannot replace shared values such as
                // comparators; isNull is true for a missing key and for JSON null.
                if (Modifier.isStatic(field.getModifiers()) || json.isNull(key))
                    continue;
                // Fields of other types, such as lists, are left for the caller to fill. getInt
                // takes numeric text too and truncates decimals: 3.7 gives 3.
                if (t == int.class)
                    field.setInt(item, json.getInt(key));
                else if (t == float.class)
                    field.setFloat(item, (float) json.getDouble(key));
                else if (t == boolean.class)
                    field.setBoolean(item, json.getBoolean(key));
                else if (t == String.class)
                    field.set(item, json.getString(key));
            }
            return item;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become JSONException, so callers handle one exception type.
            throw new JSONException(e.toString());
        }
    }

    public static void parseCompanyInfo(String json, ArrayList<EventRecord> list) throws JSONException {
        parseList(json, list, EventRecord.class);
    }

    public static void parsePopups(String json, ArrayList<Popup> list) throws JSONException {
        parseList(json, list, Popup.class);
    }

    public static void parseMenu(String json, ArrayList<FidelityCard> list, MainActivity activity) throws JSONException {
        parseList(json, list, FidelityCard.class);
    }

    public static void parseContactItems(String json, ArrayList<ContactItem> list) throws JSONException {
        parseList(json, list, ContactItem.class);
    }

    public static void parseFidelity(String json, ArrayList<StampCard> list) throws JSONException {
        parseList(json, list, StampCard.class);
    }

    public static void parseMediaItems(String json, ArrayList<VideoItem> list) throws JSONException {
        parseList(json, list, VideoItem.class);
    }

    public static void parseAgendaEvents(String json, ArrayList<EventItem> list) throws JSONException {
        parseList(json, list, EventItem.class);
    }

    public static void parseMenuPages(String json, ArrayList<Slot> list) throws JSONException {
        parseList(json, list, Slot.class);
    }

    public static void parseMiniApps(String json, ArrayList<ServiceItem> list) throws JSONException {
        parseList(json, list, ServiceItem.class);
    }

    public static void parseQuestions(String json, ArrayList<Question> list) throws JSONException {
        parseList(json, list, Question.class);
    }

    public static void parseInstructors(String json, ArrayList<Instructor> list) throws JSONException {
        parseList(json, list, Instructor.class);
    }

    public static void parseCustomerFidelities(String json, ArrayList<FidelityPoint> list) throws JSONException {
        parseList(json, list, FidelityPoint.class);
    }

    /**
     * Sections with their items; "subItems" is an array of SectionItem objects.
     */
    public static void parseSections(String json, ArrayList<CardItem> list) throws JSONException {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            CardItem section = fill(array.getJSONObject(i), CardItem.class);
            // Always set, empty when the object has no "subItems" array.
            section.subItems = new ArrayList<>();
            JSONArray subItems = array.getJSONObject(i).optJSONArray("subItems");
            for (int j = 0; subItems != null && j < subItems.length(); j++)
                section.subItems.add(fill(subItems.getJSONObject(j), SectionItem.class));
            list.add(section);
        }
    }

    /**
     * Adds each lesson to the day group named by its dayValue, creating the group when missing.
     * "instructors" holds the keys of teachers already parsed.
     */
    public static void parseSchedule(String json, ArrayList<GroupedItems> days, ArrayList<Instructor> teachers, boolean isEvent) throws JSONException {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            Lesson lesson = fill(array.getJSONObject(i), Lesson.class);
            lesson.isEvent = isEvent;
            JSONArray keys = array.getJSONObject(i).optJSONArray("instructors");
            // teachers must already be parsed; keys matching no teacher are dropped, and a key
            // matching two teachers adds both.
            for (int k = 0; keys != null && k < keys.length(); k++)
                for (Instructor teacher : teachers)
                    if (teacher.key == keys.getInt(k))
                        lesson.instructors.add(teacher);

            GroupedItems day = null;
            // Group names compare as exact strings, so "1" and "01" make two groups.
            for (GroupedItems group : days)
                if (group.name.equals(lesson.dayValue))
                    day = group;
            if (day == null) {
                day = new GroupedItems();
                day.name = lesson.dayValue;
                day.items = new ArrayList<>();
                // Groups follow the order of first appearance, not day order.
                days.add(day);
            }
            day.items.add(lesson);
        }
    }

    /**
     * Loads url into imageView, resized when width or height is positive; a name without "http"
     * is taken from the app's altro folder.
     */
    public static void loadImageSized(Context context, ImageView imageView, String url, int width, int height) {
        load(imageView, url, AppConfig.appData.altroUrl, width, height, null);
    }

    /**
     * Loads a teacher photo; a name without "http" is taken from the app's staff folder.
     */
    public static void loadHeaderImage(Context context, ImageView imageView, String url) {
        load(imageView, url, AppConfig.appData.staffUrl, 0, 0, null);
    }

    /**
     * Loads the image of a detail page. When background and title are given, once the image is
     * shown the background takes the colour at its centre and the title black or white, whichever
     * contrasts more with it, as do the labels under background that took the title's colours; the
     * buttons keep their own styling.
     */
    public static void loadThumbnail(Context context, ImageView imageView, View background, TextView title, String url, TextView buttonTop, TextView buttonBottom) {
        // Without both background and title no colour callback is passed.
        load(imageView, url, AppConfig.appData.altroUrl, 0, 0, background == null || title == null ? null : new c.g.a.e() {
            @Override
            public void a() {
                // The callback assumes the loaded drawable is a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                // The centre pixel: a 400x300 image gives (200, 150).
                int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                background.setBackgroundColor(color);
                // Read the old colours before setting the title's, because recolour matches labels
                // against this very instance.
                ColorStateList titleColors = title.getTextColors();
                // Black contrasts more than white above a luminance of about 0.18.
                int textColor = Color.luminance(color) > 0.179f ? Color.BLACK : Color.WHITE;
                title.setTextColor(textColor);
                recolour(background, titleColors, textColor, buttonTop, buttonBottom);
            }
        });
    }

    /** Gives color to the labels under view whose colours are colors, the buttons aside. */
    static void recolour(View view, ColorStateList colors, int color, TextView buttonTop, TextView buttonBottom) {
        // Walks the whole tree; a label is recoloured only if its ColorStateList is the same
        // instance as the title's was, not merely equal.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                recolour(((ViewGroup) view).getChildAt(i), colors, color, buttonTop, buttonBottom);
        } else if (view instanceof TextView && ((TextView) view).getTextColors() == colors && view != buttonTop && view != buttonBottom) {
            ((TextView) view).setTextColor(color);
        }
    }

    static void load(ImageView imageView, String url, String base, int width, int height, c.g.a.e callback) {
        // A null or empty url clears the view, so a reused ImageView drops its previous image.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        // "http" also matches "https" links; any other name is appended to base as it is, so base
        // must end with its separator.
        c.g.a.y request = c.g.a.u.d().e(url.startsWith("http") ? url : base + url);
        if (width > 0 || height > 0)
            request.b.a(width, height);
        request.c(imageView, callback);
    }

    /**
     * Shows a message with an OK button; with reboom the OK button also booms the menu again.
     */
    public static void showAlert(Context context, String title, String message, boolean reboom) {
        AlertDialog dialog = buildDialog(context, title, message);
        // With a null listener OK still closes the dialog, as AlertDialog buttons always do.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(StringResources.OK), reboom ? new DismissClickListener() : null);
        dialog.setOnShowListener(new DialogShowListener(dialog));
        dialog.show();
    }

    /**
     * A dialog with title and message; callers add the buttons.
     */
    public static AlertDialog buildDialog(Context context, String title, String message) {
        // Returned unshown, so buttons can be added first.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
    }

    /**
     * "#RRGGBB" with the alpha "AA" in front when alpha has two digits; any other hex gives the
     * fallback colour.
     */
    public static int parseColorWithAlpha(String hex, String alpha, String fallback) {
        // Only seven-character "#RRGGBB" passes: alpha "80" with "#112233" gives "#80112233"; an
        // alpha of any other length gives an opaque colour. Color.parseColor throws on bad hex
        // digits or a bad fallback.
        if (hex != null && hex.startsWith("#") && hex.length() == 7)
            return Color.parseColor(alpha != null && alpha.length() == 2 ? "#" + alpha + hex.substring(1) : hex);
        return Color.parseColor(fallback);
    }

    /**
     * Drops loader, a screen being destroyed, from the image gallery's static loader fields; each
     * screen sets itself again right before it opens the gallery.
     */
    public static void releaseGallery(Object loader) {
        // Compared first, so a loader set by another screen since is kept.
        if (ImageGalleryActivity.z == loader) ImageGalleryActivity.z = null;
        if (FullScreenImageGalleryActivity.A == loader) FullScreenImageGalleryActivity.A = null;
    }

    public void subscribeTopic(String topic) {
        // FirebaseMessaging completes the subscription asynchronously; this returns before it is
        // done.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public void unsubscribeTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    public void startLoading(Activity activity) {
        Toast.makeText(activity, activity.getString(StringResources.Loading), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the saved card codes of programs 1 to 4 back into appData and subscribes the topic
     * "fidelity" + program for each saved card.
     */
    public void subscribeFidelityCards(Activity activity) {
        // The file name is the package name, a dot, then the resource string.
        SharedPreferences prefs = activity.getSharedPreferences(AppConfig.packageName + "."
                + activity.getString(StringResources.preference_file_fidelity), Context.MODE_PRIVATE);
        // A missing key reads as 0, meaning no saved card.
        AppConfig.appData.fidelityCode1 = prefs.getInt("fidelity1", 0);
        AppConfig.appData.fidelityCode2 = prefs.getInt("fidelity2", 0);
        AppConfig.appData.fidelityCode3 = prefs.getInt("fidelity3", 0);
        AppConfig.appData.fidelityCode4 = prefs.getInt("fidelity4", 0);
        for (int program = 1; program <= 4; program++)
            if (prefs.getInt("fidelity" + program, 0) > 0)
                subscribeTopic("fidelity" + program);
    }

    /**
     * Opens a Facebook page given by name or link, in the Facebook app when it is installed.
     */
    public static void openFacebookPage(Context context, String page) {
        String link = page.startsWith("www") || page.startsWith("http") ? page : "https://facebook.com/" + page;
        if (getFacebookAppStatus(context) == 1)
            link = "fb://facewebmodal/f?href=" + link;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * 1 when the Facebook app is installed, else 0.
     */
    public static int getFacebookAppStatus(Context context) {
        try {
            // Throws NameNotFoundException when the package is not installed.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
