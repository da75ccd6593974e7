/**
 * Stand-in for androidx's NotificationCompat.Builder: collects the values and builds a platform
 * Notification on the given channel.
 */
package a.h.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Setters return void here, unlike NotificationCompat.Builder, whose setters return the builder
 * for chaining.
 */
public class i_2 {
    public final Context context;

    public final String channelId;

    public CharSequence title;

    public CharSequence text;

    public Bitmap largeIcon;

    public j_2 style;

    public boolean autoCancel;

    /** Sub text. */
    public CharSequence m;

    /** Holds the small icon ({@code icon}) and the sound. */
    public Notification w = new Notification();

    /** Accent color. */
    public int p;

    /** Content intent. */
    public PendingIntent g;

    public i_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** limitCharSequenceLength: at most 5120 characters. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    /** setContentTitle. */
    public void e(CharSequence title) {
        this.title = b(title);
    }

    /** setContentText. */
    public void d(CharSequence text) {
        this.text = b(text);
    }

    /** setLargeIcon. */
    public void f(Bitmap icon) {
        largeIcon = icon;
    }

    /** setStyle. */
    public void h(j_2 style) {
        this.style = style;
    }

    /** setAutoCancel. */
    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** setSound. */
    public void g(Uri sound) {
        w.sound = sound;
    }

    /** build. */
    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(m)
                .setSmallIcon(w.icon)
                .setLargeIcon(largeIcon)
                .setStyle(style == null ? null : style.a())
                .setAutoCancel(autoCancel)
                .setSound(w.sound)
                .setColor(p)
                .setContentIntent(g)
                .build();
    }
}
