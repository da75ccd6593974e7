/** Stand-in for the image gallery library's full-screen adapter: its image loader. */
package c.b.a.a.c;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class a_2 {

    /** Loads one full-screen image. */
    public interface a_3 {

        /** Loads the image at url into the view, width px wide; background is the page behind it. */
        void d(ImageView image, String url, int width, LinearLayout background);
    }
}
