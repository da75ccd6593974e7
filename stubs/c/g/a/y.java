/** Stand-in for Picasso's request creator: one image URL to fetch into a view. */
package c.g.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class y {

    /** Size to scale to. */
    public final w b = new w();

    final u loader;
    final String url;

    y(u loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /**
     * Fetches the image on a worker thread, sets it on the view on the main thread, then tells the
     * callback, if any; a failed fetch sets nothing.
     */
    public void c(final ImageView target, final e callback) {
        loader.targets.put(target, this);
        new Thread(() -> {
            try {
                Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    return;
                }
                if (b.width > 0 || b.height > 0) {
                    int width = b.width > 0 ? b.width : bitmap.getWidth() * b.height / bitmap.getHeight();
                    int height = b.height > 0 ? b.height : bitmap.getHeight() * b.width / bitmap.getWidth();
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                final Bitmap image = bitmap;
                loader.main.post(() -> {
                    if (loader.targets.get(target) == this) {
                        target.setImageBitmap(image);
                        if (callback != null) {
                            callback.a();
                        }
                    }
                });
            } catch (IOException e) {
            }
        }).start();
    }
}
