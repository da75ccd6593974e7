/*
 * Dialog button handler that closes the dialog it is attached to, then calls n(false) on the
 * shared menu button.
 */
package app.main;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppConfig.appData.menuButton.n(false);
    }
}
