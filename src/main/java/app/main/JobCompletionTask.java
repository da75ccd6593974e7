/*
 * Runnable that completes a job for MyJobService: it reads the job's Bundle, shows a notification
 * from it when the bundle is not null, and then reports the job back to the service.
 */
package app.main;

import android.os.Bundle;
import android.util.Log;

import it.syberel.centriestetici.MyJobService;

public class JobCompletionTask implements Runnable {
    public final MyJobService service;
    public final c.c.a.p jobRequest;

    public JobCompletionTask(MyJobService service, c.c.a.p jobRequest) {
        this.service = service;
        this.jobRequest = jobRequest;
    }

    public void run() {
        MyJobService service = this.service;
        c.c.a.p jobRequest = this.jobRequest;
        if (service != null) {
            try {
                Log.d("MyJobService", "completeJob: jobStarted");
                Bundle bundle = jobRequest.d();
                if (bundle != null) {
                    service.showNotification(bundle);
                }
                Log.d("MyJobService", "completeJob: jobFinished");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Because this sits in finally, a(jobRequest, true) is reached even if reading the
                // bundle or showing the notification throws.
                service.a(jobRequest, true);
            }
        } else {
            throw null;
        }
    }
}
