package it.syberel.centriestetici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.main.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StudioServer;

/**
 * Run by {@link Start} (not a test: surefire skips it). Launches the manifest's launcher activity
 * against the studio-server stand-in, prints the texts on screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchShow {

    @Test
    public void show() throws Exception {
        StudioServer server = new StudioServer();
        // Port 0 takes any free port; the returned base URL includes it.
        String base = server.start(0);
        // Read when AppConfig is loaded, which is when the activity first uses it.
        System.setProperty("app.server", base + "apps/");
        System.setProperty("fidelity.server", base);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher class is taken from the manifest at run time, so this runs whatever
            // activity it names.
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();

            // The content loader's worker thread posts the data back to the main looper.
            for (int i = 0; i < 100 && AppConfig.appData.currentMenuItems.isEmpty(); i++) {
                // At most 100 rounds of 100 ms, about 10 s; a menu still empty after that is
                // printed and captured as it is.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // Menu animations, the logo timer and the images fetched on worker threads.
            for (int i = 0; i < 10; i++) {
                // Ten rounds of 500 ms of looper time, 5 s in all, with real sleeps so the worker
                // threads can finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
            }

            View root = activity.getWindow().getDecorView();
            System.out.println("== " + type.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
            print(root, 1);
            // The latest alert has its own window, so it is printed apart, and only while still
            // showing.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), 1);
            }

            // A root of zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen.png").getAbsoluteFile();
            // Creates the target directory when a run starts without one.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + file);
        } finally {
            // Stops the server even when the launch or the drawing throws.
            server.stop();
        }
    }

    /** Prints the text of every visible TextView under view, indented by depth. */
    static void print(View view, int depth) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), depth + 1);
        }
    }
}
