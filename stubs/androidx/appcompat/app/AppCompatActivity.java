/**
 * Stand-in for androidx's AppCompatActivity: the platform Activity, whose own fragment manager and
 * layout-inflater factory create the fragments of {@code <fragment>} tags.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /**
     * This makes a new wrapper on every call, unlike androidx, which returns one shared manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** The window's action bar, or null when the window has none (e.g. FEATURE_NO_TITLE). */
    public a.b.k.a_2 getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new a.b.k.a_2(bar);
    }
}
