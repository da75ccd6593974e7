/** Stand-in for androidx's DrawableCompat, on the platform's own drawable tinting. */
package a.b.k.l;

import android.graphics.drawable.Drawable;

public class j_2 {

    /** wrap: platform drawables tint themselves, so the drawable is its own wrapper. */
    public static Drawable p1(Drawable drawable) {
        return drawable;
    }

    /** setTint. */
    public static void e1(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
