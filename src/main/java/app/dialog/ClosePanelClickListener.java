/*
 * Button listener that dismisses the permission request dialog, whichever button was pressed, and
 * does nothing else.
 */
package app.dialog;

import android.content.DialogInterface;

public final class ClosePanelClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequestDialog dialog;

    public ClosePanelClickListener(PermissionRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionRequestDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
