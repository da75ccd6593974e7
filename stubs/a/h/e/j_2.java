/** Stand-in for androidx's NotificationCompat.Style: the expanded form of a notification. */
package a.h.e;

import android.app.Notification;

public abstract class j_2 {

    /** The platform style with the same content. */
    public abstract Notification.Style a();
}
