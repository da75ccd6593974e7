package c.c.a;

import android.content.Context;

/** Stand-in for the job dispatcher's validation enforcer: jobs are not checked here. */
public class a0 {

    public a0(Context context) {
    }
}
