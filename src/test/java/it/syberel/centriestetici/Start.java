package it.syberel.centriestetici;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on Robolectric with the sample data of the studio-server stand-in:
 * mvn -q test-compile exec:java
 */
public class Start {
    /**
     * Exits with 0 only when every LaunchShow test passes; each failure's stack trace goes to
     * standard error first.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchShow.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        // Robolectric's main thread is not a daemon, so exec:java would wait for it forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
