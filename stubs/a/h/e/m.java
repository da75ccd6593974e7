/** Stand-in for androidx's NotificationManagerCompat: the context and its notification manager. */
package a.h.e;

import android.app.NotificationManager;
import android.content.Context;

public class m {
    public final Context a;

    public final NotificationManager b;

    public m(Context context) {
        a = context;
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
