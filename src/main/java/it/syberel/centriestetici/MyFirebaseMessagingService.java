/*
 * Receives push messages, copies their fields into a Bundle and hands that bundle to scheduleJob,
 * which queues a job naming MyJobService. e prefers the data entries from c(). Only when c() is
 * empty and d() is non-null does it use the notification fields, filling defaults for nulls. g
 * only logs before calling sendRegistrationToServer. No state is kept between calls: each handled
 * message builds its own bundle and job.
 */
package it.syberel.centriestetici;

import android.os.Bundle;
import android.util.Log;

import c.c.a.a0;
import c.c.a.e_2;
import c.c.a.l;
import c.d.b.p.u;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.main.StringResources;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void e(u remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.b.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.c().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.c());


            // Keys absent from the payload come back null and are stored as null; unlike the
            // notification path below, no defaults are filled in.
            String  type     = remoteMessage.c().get("type"),
                    mediaUrl = remoteMessage.c().get("mediaUrl"),
                    title    = remoteMessage.c().get("title"),
                    subtitle = remoteMessage.c().get("subtitle"),
                    body     = remoteMessage.c().get("body"),

                    sound    = remoteMessage.c().get("sound"),
                    color    = remoteMessage.c().get("color"),
                    icon     = remoteMessage.c().get("icon"),
                    badge    = remoteMessage.c().get("badge");

            String  codMen = remoteMessage.c().get("codMen");
            System.out.println(">>>>>>>>>>>>CODMEN:\t"+ codMen);

            // put those variables in a Bundle
            Bundle b = new Bundle();
            b.putString("mediaUrl", mediaUrl);
            b.putString("type", type);
            b.putString("title", title);
            b.putString("subtitle", subtitle);
            b.putString("body", body);

            b.putString("sound", sound);
            b.putString("color", color);
            b.putString("icon", icon);
            b.putString("badge", badge);

            scheduleJob(b);

        } else if (remoteMessage.d() != null) {
            u.b_2 notification = remoteMessage.d();

            Log.d("MyFirebaseMsgService", "Short lived task is done.");

            String title = notification.a,
                    body  = notification.b,
                    sound = notification.d,
                    color = notification.e,
                    icon  = notification.c;

            // Null fields get defaults: the app_name string, an empty body, "default" for sound, a
            // fixed color string and "info" for the icon.
            title = title == null ? getString(StringResources.app_name) : title;
            body = body == null ? "" : body;
            sound = sound == null ? "default" : sound;
            color = color == null ? "#9e9e9e" : color;
            icon = icon == null ? "info" : icon;

            // put those variables in a Bundle
            Bundle b = new Bundle();
            // Unlike the data path, this bundle has no mediaUrl, type, subtitle or badge keys.
            b.putString("title", title);
            b.putString("body", body);
            b.putString("sound", sound);
            b.putString("color", color);
            b.putString("icon", icon);

            scheduleJob(b);
        }

        // Logged for every message, including one where neither branch schedules a job.
        Log.d("MyFirebaseMsgService", ">>>>>>>>>>>OoooooooO<<<<<<<<<");
    }

    /**
     * Called when a new registration token is issued.
     */
    @Override
    public void g(String token) {
        Log.d("NEW_TOKEN", "Registration token refreshed");
        sendRegistrationToServer();
    }

    /**
     * Schedules a background job for {@link MyJobService} carrying the given extras.
     */
    public final void scheduleJob(Bundle b) {

        Log.d("MyFirebaseMsgService", "Long task is needed.");

        // A new manager and builder are made on each call. The builder receives MyJobService's
        // class name, a fixed tag shared by every job, and the bundle, and j() then builds the
        // value passed to jobManager.a.
        e_2 jobManager = new e_2(this);

        l.b_2 jobBuilder = new l.b_2(new a0(jobManager.a));
        jobBuilder.b = MyJobService.class.getName();
        jobBuilder.d = "my-job-tag";

        jobBuilder.c_4 = b;

        jobManager.a(jobBuilder.j());
    }

    /**
     * Does nothing.
     */
    public final void sendRegistrationToServer() {
    }


}
