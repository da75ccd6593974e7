/** Stand-in for the YouTube player's implementation (no video plays): records what it loads. */
package c.d.a.d.a.g;

import android.os.RemoteException;

import c.d.a.d.a.d_2;

public class l implements d_2 {

    public final Player b = new Player();

    /** The embedded player. */
    public static class Player {

        /** The loaded video id, null before any load. */
        public String videoId;

        public void k0(String videoId, int startMillis) throws RemoteException {
            this.videoId = videoId;
        }
    }
}
