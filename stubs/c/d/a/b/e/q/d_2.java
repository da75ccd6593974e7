/** Stand-in for the Play services preconditions. */
package c.d.a.b.e.q;

import android.text.TextUtils;

public final class d_2 {

    /** Checks that the string is not null or empty; the message is the error's. */
    public static String c(String string, Object message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return string;
    }
}
