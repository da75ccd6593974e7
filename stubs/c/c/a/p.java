/** Stand-in for the job dispatcher's JobParameters. */
package c.c.a;

import android.os.Bundle;

public class p {
    public final Bundle extras;

    public p(Bundle extras) {
        this.extras = extras;
    }

    /** getExtras. */
    public Bundle d() {
        return extras;
    }
}
