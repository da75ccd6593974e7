/*
 * Click handler for a dialog button that dismisses the dialog and then opens the system page for
 * this app's notification settings on API 26 and later, or the app's details page on older
 * versions.
 */
package app.main.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Dialog button that opens the system settings where the app's notifications are turned on.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public SettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26, so older versions reach the
        // app through a package: URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
