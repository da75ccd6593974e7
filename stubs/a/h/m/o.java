/** Stand-in for androidx's ViewCompat, on the platform View. */
package a.h.m;

import android.view.View;

public class o {

    /** setZ. */
    public static void o0(View view, float z) {
        view.setZ(z);
    }
}
