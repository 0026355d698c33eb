/*
 * Dismisses the home user dialog on any button click, ignoring which button fired.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeUserDialog dialog;

    public DismissDialogClickListener(HomeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeUserDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
