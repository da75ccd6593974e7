/*
 * Tints the wrapped dialog's negative and positive buttons with the app's accent color. The
 * buttons are read in the show callback rather than earlier, because an AlertDialog creates its
 * buttons only once it is shown.
 */
package app.main;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public DialogShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppConfig.appData.accentColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppConfig.appData.accentColor);
    }
}
