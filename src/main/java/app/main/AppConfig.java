package app.main;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Build settings and the current app's data.
 */
public class AppConfig {

    /**
     * Base URL of the studio server holding each app's data and images.
     */
    public static String appServer = System.getProperty("app.server", "https://studio.example/apps/");
    /**
     * Base URL of the server that confirms fidelity codes.
     */
    public static String fidelityServer = System.getProperty("fidelity.server", "https://app.salon.example/");

    /**
     * The one global AppData: the app now shown. openApp replaces it with a sub-app and
     * navigateBack restores the previous one.
     */
    public static AppData appData = new AppData("demo", 1, 1);

    public static boolean useCircleMenu = true;
    public static boolean logoEnabled = true;
    public static String topicName = "demo";
    public static String packageName = "it.syberel.centriestetici";
    public static String youtubeApiKey = "youtube-api-key";

    /**
     * Menu entry to open after start, from a notification; -1 for none.
     */
    public static int menuCode = -1;
    public static int nextMenuCode = -1;

    /**
     * Day code ("1" Sunday to "7") the schedule starts from; today.
     */
    public static String selectedDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

    /**
     * Stack of the apps opened before the current one; the last element is the one navigateBack
     * returns to.
     */
    private static final ArrayList<AppData> previousApps = new ArrayList<>();

    /**
     * Opens the sub-app with the same data version as the app now shown.
     */
    public static void openApp(String name) {
        openApp(name, appData.dataVersion);
    }

    /**
     * Opens the sub-app name with data version version, one menu level deeper.
     */
    public static void openApp(String name, int version) {
        // Push the current app before replacing it, or navigateBack cannot restore it. The new
        // appId is one more than the opener's, e.g. 1 gives 2.
        previousApps.add(appData);
        appData = new AppData(name, appData.appId + 1, version);
    }

    /**
     * Goes back to the app that opened the current one.
     */
    public static void navigateBack() {
        // At the top level the stack is empty and the current app stays.
        if (!previousApps.isEmpty())
            appData = previousApps.remove(previousApps.size() - 1);
    }
}
