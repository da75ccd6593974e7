/** Stand-in for ButterKnife: the app binds no fields by annotation, so binding has nothing to do. */
package butterknife;

import android.app.Activity;

public class ButterKnife {

    public static void bind(Activity target) {
    }
}
