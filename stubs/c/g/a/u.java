/**
 * Stand-in for the Picasso image loader: fetches each image on a worker thread and sets it on
 * the main thread.
 */
package c.g.a;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public final class u {

    static u instance;

    final Handler main = new Handler(Looper.getMainLooper());
    /** The latest request of each view, so a reused list row shows only its own image. */
    final Map<ImageView, y> targets = new WeakHashMap<>();

    /** The shared loader. */
    public static u d() {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    /** A request for the image at this URL. */
    public y e(String url) {
        return new y(this, url);
    }
}
