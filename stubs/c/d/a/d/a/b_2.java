package c.d.a.d.a;

import android.app.Activity;

/** Stand-in for the YouTube player's base activity. */
public class b_2 extends Activity {
}
