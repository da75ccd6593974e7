/** Stand-in for the YouTube player's unchecked wrapper of a remote failure. */
package c.d.a.d.a.g;

import android.os.RemoteException;

public class j_2 extends RuntimeException {

    public j_2(RemoteException cause) {
        super(cause);
    }
}
