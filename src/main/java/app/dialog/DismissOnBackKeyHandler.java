/*
 * Lets the Back key close the home user dialog by dismissing it.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnBackKeyHandler implements DialogInterface.OnKeyListener {
    public final HomeUserDialog dialog;

    public DismissOnBackKeyHandler(HomeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        HomeUserDialog dialog = this.dialog;
        boolean handled = false;
        // Only Back's ACTION_UP dismisses and returns true; Back's ACTION_DOWN and other keys
        // return false and stay with the dialog's default handling.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            handled = true;
        }
        return handled;
    }
}
