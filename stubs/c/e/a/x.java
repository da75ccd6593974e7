/** Stand-in for the boom menu library's util. */
package c.e.a;

import android.content.res.Resources;

public final class x {

    /** Converts dp to pixels. */
    public static int b(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
