/** Stand-in for androidx's FragmentManager: the activity's platform fragment manager. */
package androidx.fragment.app;

public class FragmentManager {
    public final android.app.FragmentManager fragments;

    public FragmentManager(android.app.FragmentManager fragments) {
        this.fragments = fragments;
    }

    /** The fragment that a {@code <fragment>} tag or a pager put under this id, or null. */
    public Fragment findFragmentById(int id) {
        return (Fragment) fragments.findFragmentById(id);
    }
}
