/*
 * Closes the force-logout dialog when Back is released.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final ForceLogoutDialog dialog;

    public DismissOnBackKeyListener(ForceLogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ForceLogoutDialog dialog = this.dialog;
        boolean handled = false;
        // Unlike ToggleDismissClickListener with true, this path leaves the view model's
        // force-logout flag untouched; non-Back keys and the key-down return false.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            handled = true;
        }
        return handled;
    }
}
