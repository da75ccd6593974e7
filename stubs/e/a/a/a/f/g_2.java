/** Stand-in for the PDF viewer library's bitmap pool: the page bitmaps kept. */
package e.a.a.a.f;

import android.graphics.Bitmap;

public class g_2 {

    public Bitmap[] a;
    /** Number of slots in a. */
    public int b;
}
