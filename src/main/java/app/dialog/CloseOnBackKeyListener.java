/*
 * Closes the release notice on Back through the dialog's own dismiss().
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class CloseOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final ReleaseNoticeDialog dialog;

    public CloseOnBackKeyListener(ReleaseNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ReleaseNoticeDialog dialog = this.dialog;
        // Back is consumed only on ACTION_UP, where the dialog is dismissed; the ACTION_DOWN and
        // other keys return false and go to the dialog's default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            int action = keyEvent.getAction();
            boolean handled = true;
            if (action == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                return handled;
            }
        }
        return false;
    }
}
