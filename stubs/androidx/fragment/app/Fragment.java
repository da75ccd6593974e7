/**
 * Stand-in for androidx's Fragment: the platform fragment, so the activity's fragment manager
 * creates it from {@code <fragment>} tags (and its child manager from nested ones), adds it to a
 * pager and drives onCreateView / onViewCreated / onDestroyView.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
