package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import app.main.AppConfig;
import app.main.AppData;

import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StudioServer;

/**
 * Shared set-up of the app tests: the studio-server stand-in on 127.0.0.1 with the sample data,
 * the root app "demo" as on a fresh start, and helpers that launch, wait, tap and follow screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static StudioServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StudioServer();
        // One server serves all tests of a class; freshApp resets its data before each test.
        base = server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshApp() {
        AppConfig.appServer = base + "apps/";
        AppConfig.fidelityServer = base;
        while (AppConfig.appData.appId > 1) AppConfig.navigateBack();
        AppConfig.appData = new AppData("demo", 1, 1);
        AppConfig.menuCode = AppConfig.nextMenuCode = -1;
        // Topic subscriptions and fidelity data would carry over between tests if not cleared
        // here.
        FirebaseMessaging.getInstance().topics.clear();
        server.fidelity.clear();
    }

    /** Launches MainActivity with intent and waits until its content is loaded and shown. */
    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Loading finishes on worker threads; it is done once the menu items have arrived.
        waitFor(() -> !AppConfig.appData.currentMenuItems.isEmpty());
        idle();
        return activity;
    }

    static MainActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Runs the main looper until condition holds, letting worker threads post back. */
    static void waitFor(BooleanSupplier condition) {
        // 200 rounds of at least 50 ms: about ten seconds before timing out.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // Checked again because the last round may have met the condition.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Runs what is due on the main looper, animations and short timers included. */
    static void idle() {
        // One second matches the two DURATION phases of a CircleMenuView click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** From the root menu, taps each title in turn; the intent the last tap started. */
    static Intent go(String... titles) {
        MainActivity main = launch();
        // Each tap idles first, so the screen one tap opens is up before the next title is looked
        // up.
        for (String title : titles) tap(main, title);
        return started();
    }

    /** Comes back to activity, whose menu booms again, and taps title; the intent it started. */
    static Intent again(Activity activity, String title) {
        // Calls onResume directly, with no pause or stop before it.
        new Instrumentation().callActivityOnResume(activity);
        idle();
        tap(activity, title);
        return started();
    }

    /** Taps the view showing title, then runs what is due on the main looper. */
    static void tap(Activity activity, String title) {
        press(activity, title);
        idle();
    }

    /** Taps the view showing title: a circle or boom menu button, or a button or switch on screen. */
    static void press(Activity activity, String title) {
        View label = find(activity, title);
        if (label == null) throw new AssertionError("no " + title + " on screen");
        CircleMenuView circle = AppConfig.appData.circleMenu;
        // A circle-menu label does not take the tap; the button at the same index does.
        if (circle != null && circle.labels.contains(label)) {
            circle.buttons.get(circle.labels.indexOf(label)).performClick();
        } else {
            View button = label;
            while (!button.isClickable()) button = (View) button.getParent();
            button.performClick();
        }
    }

    /** The visible TextView under view showing text, or null. */
    static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals matches any CharSequence, styled text included, exactly and
        // case-sensitively.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                // Depth-first; the first match in child order wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible TextView on activity's screen showing text, or null. */
    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The text of activity's TextView id. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps row position of list, the row on screen when shown. */
    static void click(AbsListView list, int position) {
        // getChildAt counts on-screen rows only. An off-screen row gets a freshly built view.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The position doubles as the row id.
        list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The title of the alert dialog showing, or null. */
    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already be dismissed; isShowing filters that out.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();
    }

    /** The message of the alert dialog showing, or null. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Today moved by days, as the data writes dates (dd-MM-yyyy). */
    static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // day(0) is today. Month and year roll over, so day(1) on the last day of a month gives
        // the 1st of the next.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY).format(calendar.getTime());
    }

    /** The next activity intent the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds, starts and shows the activity the intent names, which must be type. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // A wrong target fails here, before any activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
