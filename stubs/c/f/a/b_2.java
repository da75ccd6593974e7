/** Stand-in for the card slider library's snap helper. */
package c.f.a;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 {

    /** Attaches to the slider; its cards only move by whole positions, so there is nothing to snap. */
    public void a(RecyclerView recyclerView) {
    }
}
