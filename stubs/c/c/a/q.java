/**
 * Stand-in for the job dispatcher's JobService: starting the service starts the job with the
 * intent's extras; it stops when the job is finished.
 */
package c.c.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class q extends Service {
    /** The job running now, or null. */
    public p job;

    /** Starts the job; true while it goes on in the background (it then calls a() when done). */
    public abstract boolean onStartJob(p job);

    /** The service stops before the job is finished (a job is not run again here). */
    public abstract boolean onStopJob(p job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        job = new p(intent.getExtras());
        if (!onStartJob(job)) {
            a(job, false);
        }
        return START_NOT_STICKY;
    }

    /** jobFinished: stops the service (a job is not run again here). */
    public void a(p job, boolean needsReschedule) {
        // needsReschedule is ignored here; the real job service reschedules the job when it is
        // true.
        this.job = null;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (job != null) {
            onStopJob(job);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
