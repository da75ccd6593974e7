package it.syberel.centriestetici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.main.AppConfig;
import app.main.AppData;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        FirebaseMessaging.getInstance().topics.clear();
    }

    /** Launches MainActivity with intent and waits until its content is loaded and shown. */
    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> !AppConfig.appData.hiddenMenuItems.isEmpty());
        idle();
        return activity;
    }

    static MainActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Runs the main looper until condition holds, letting worker threads post back. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Runs what is due on the main looper, animations and short timers included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the menu button titled title, on the circle menu or the boom menu shown. */
    static void tap(Activity activity, String title) {
        View label = find(activity.getWindow().getDecorView(), title);
        if (label == null) throw new AssertionError("no " + title + " on screen");
        CircleMenuView circle = AppConfig.appData.circleMenu;
        if (circle != null && circle.labels.contains(label)) {
            circle.buttons.get(circle.labels.indexOf(label)).performClick();
        } else {
            View button = label;
            while (!button.isClickable()) button = (View) button.getParent();
            button.performClick();
        }
        idle();
    }

    /** The visible TextView under view showing text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity intent the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds, starts and shows the activity the intent names. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
