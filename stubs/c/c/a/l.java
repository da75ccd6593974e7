/** Stand-in for the job dispatcher's Job: the service to run and its extras. */
package c.c.a;

import android.os.Bundle;

public class l {
    /** Class name of the job service. */
    public final String b;

    /** Extras. */
    public final Bundle c_4;

    public l(b_2 builder) {
        b = builder.b;
        c_4 = builder.c_4;
    }

    /** Job.Builder. */
    public static class b_2 {
        public String b;

        public String d;

        public Bundle c_4;

        public b_2(a0 validator) {
        }

        /** build. */
        public l j() {
            // Nothing is checked here, unlike the real build, which throws on an invalid job.
            return new l(this);
        }
    }
}
