/** Stand-in for the job dispatcher's validation enforcer: jobs are not checked here. */
package c.c.a;

import android.content.Context;

public class a0 {

    public a0(Context context) {
    }
}
