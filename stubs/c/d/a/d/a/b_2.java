/** Stand-in for the YouTube player's base activity. */
package c.d.a.d.a;

import android.app.Activity;

public class b_2 extends Activity {
}
