/*
 * Turns a Bundle of string fields into a posted notification; onStartJob hands the work to a
 * background thread. showNotification reads each field with a default, maps the icon name to a
 * drawable and builds a pending intent that opens NotificationActivity with the same Bundle. It
 * then builds either a picture layout, fetching mediaUrl synchronously, or a text layout, and
 * posts the result under one fixed ID.
 */
package it.syberel.centriestetici;

import a.h.e.g_2;
import a.h.e.h_2;
import a.h.e.i_2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import c.c.a.p;
import c.c.a.q;

import app.main.DrawableRes;
import app.main.JobCompletionTask;
import app.main.StringResources;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyJobService extends q {

    /**
     * Blocks during the image download, so call it off the main thread; there Android rejects the
     * network call, the catch swallows it and the image is dropped.
     */
    public final void showNotification(Bundle data) {
        // Bundle.getString returns the default for an absent or null value, so no field here is
        // null; badge is only logged.
        String type = data.getString("type", "");
        String title = data.getString("title", getString(StringResources.app_name));
        String subtitle = data.getString("subtitle", "");
        String body = data.getString("body", "");
        String mediaUrl = data.getString("mediaUrl", "");
        String color = data.getString("color", "#9e9e9e");
        String icon = data.getString("icon", "");
        String badge = data.getString("badge", "0");

        int notificationIcon=0;
        // Matching is exact and case-sensitive: "Info", "" or any unlisted name gets the info
        // drawable.
        switch (icon) {
            case "info":notificationIcon=DrawableRes.info;break;
            case "livenews":notificationIcon=DrawableRes.livenews;break;
            case "news":notificationIcon=DrawableRes.news;break;
            case "price":notificationIcon=DrawableRes.price;break;
            case "play":notificationIcon=DrawableRes.play;break;
            case "gallery":notificationIcon=DrawableRes.gallery;break;
            case "gold_medal":notificationIcon=DrawableRes.gold_medal;break;
            case "medaglia":notificationIcon=DrawableRes.medaglia;break;
            case "helmet":notificationIcon=DrawableRes.helmet;break;
            default:notificationIcon=DrawableRes.info;break;

        }

        Log.d("MyJobService", "Message Notification type: " + type);
        Log.d("MyJobService", "Message Notification title: " + title);
        Log.d("MyJobService", "Message Notification subtitle: " + subtitle);
        Log.d("MyJobService", "Message Notification body: " + body);
        Log.d("MyJobService", "Message Notification mediaUrl: " + mediaUrl);
        Log.d("MyJobService", "Message Notification color: " + color);
        Log.d("MyJobService", "Message Notification icon: " + icon);
        Log.d("MyJobService", "Message Notification badge: " + badge);

        Intent intent;
        intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NotificationActivity reads back the same keys with the same defaults.
        intent.putExtras(data);
        // Request code 0 with FLAG_ONE_SHOT: the pending intent can be fired only once, and each
        // new notification replaces the one before it, its extras too (FLAG_UPDATE_CURRENT).
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        i_2 builder;
        // Type "news" with a mediaUrl beginning "https" takes the picture layout; a blank type, or
        // a mediaUrl such as "" or "ftp...", takes the text layout.
        if (type != null && type.trim().length() > 0 && mediaUrl != null && mediaUrl.startsWith("http")) {
            Bitmap remotePicture = null;
            try {
                // The download runs on the calling thread with no timeout set. Any failure is
                // caught and leaves remotePicture null, so the notification is still posted, just
                // without an image.
                HttpURLConnection connection = (HttpURLConnection) new URL(mediaUrl).openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    // decodeStream gives null for undecodable data, which ends like a failed
                    // download: a picture layout without a picture.
                    remotePicture = BitmapFactory.decodeStream(input);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder = new i_2(this, getString(StringResources.app_name));
            builder.e(title);
            builder.m = i_2.b(subtitle);
            // Here the body goes to d; the text branch passes the subtitle to d and keeps the body
            // for its expanded style.
            builder.d(body);
            builder.f(remotePicture);
            builder.w.icon = notificationIcon;
            // big picture style showing the downloaded image
            g_2 pictureStyle = new g_2();
            pictureStyle.c = remotePicture;
            pictureStyle.d = null;
            pictureStyle.e = true;
            builder.h(pictureStyle);
            builder.c(true);
        } else {
            builder = new i_2(this, getString(StringResources.app_name));
            builder.e(title);
            builder.m = i_2.b(subtitle);
            builder.d(subtitle);
            builder.w.icon = notificationIcon;
            builder.c(true);
            // big text style showing the body
            h_2 textStyle = new h_2();
            textStyle.d(body);
            builder.h(textStyle);
        }

        builder.g(defaultSoundUri);
        // This runs outside any try: a malformed color throws IllegalArgumentException and nothing
        // is posted, while "#9e9e9e" parses fine.
        builder.p = Color.parseColor(color);
        builder.g = contentIntent;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed ID 0 makes each call replace the previous notification, so only the latest message
        // stays visible.
        notificationManager.notify(0, /* ID of notification */ builder.a());
    }

    /**
     * Runs the job on its own thread, since building the notification may download an image;
     * JobCompletionTask reports it finished.
     */
    @Override
    public boolean onStartJob(p job) {
        new Thread(new JobCompletionTask(this, job)).start();
        return true;
    }

    @Override
    public boolean onStopJob(p job) {
        // Nothing here stops the thread started in onStartJob.
        return false;
    }
}
