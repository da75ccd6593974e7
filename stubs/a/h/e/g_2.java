/** Stand-in for androidx's NotificationCompat.BigPictureStyle. */
package a.h.e;

import android.app.Notification;
import android.graphics.Bitmap;

public class g_2 extends j_2 {
    /** The picture. */
    public Bitmap c;

    /** The large icon shown while expanded, used when {@link #e} is set. */
    public Bitmap d;

    public boolean e;

    @Override
    public Notification.Style a() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(c);
        return e ? style.bigLargeIcon(d) : style;
    }
}
