/** Stand-in for the job dispatcher's driver: a job runs at once, by starting its service. */
package c.c.a;

import android.content.Context;
import android.content.Intent;

public class e_2 {
    /** The context the job services are started from. */
    public final Context a;

    public e_2(Context context) {
        a = context;
    }

    /** schedule: starts the job's service with the job's extras; 0 = success. */
    public int a(l job) {
        a.startService(new Intent().setClassName(a, job.b).putExtras(job.c_4));
        return 0;
    }
}
