/** Stand-in for androidx's NotificationCompat.BigTextStyle. */
package a.h.e;

import android.app.Notification;

public class h_2 extends j_2 {
    public CharSequence bigText;

    /** bigText. */
    public void d(CharSequence text) {
        // Stores the text uncut, unlike androidx, which shortens it to 5120 characters.
        bigText = text;
    }

    @Override
    public Notification.Style a() {
        return new Notification.BigTextStyle().bigText(bigText);
    }
}
