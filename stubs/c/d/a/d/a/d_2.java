/** Stand-in for the YouTube player. */
package c.d.a.d.a;

public interface d_2 {

    /** Told when a player is ready or could not be made. */
    interface a_2 {

        /** The player is ready; wasRestored tells whether it resumed an earlier video. */
        void b(b_2 provider, d_2 player, boolean wasRestored);

        void a(b_2 provider, c_2 result);
    }

    /** What provides a player, the player view. */
    interface b_2 {
    }
}
