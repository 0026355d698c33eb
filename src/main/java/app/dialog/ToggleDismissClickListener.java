/*
 * Dismisses the force-logout dialog, first clearing the view model's force-logout request when
 * constructed with resetForceLogout true.
 */
package app.dialog;

import android.content.DialogInterface;

import multiaccount.MultiAccountViewModel;

public final class ToggleDismissClickListener implements DialogInterface.OnClickListener {
    public final boolean resetForceLogout;
    public final ForceLogoutDialog dialog;

    public ToggleDismissClickListener(boolean resetForceLogout, ForceLogoutDialog dialog) {
        this.resetForceLogout = resetForceLogout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ForceLogoutDialog dialog = this.dialog;
        // With false only the dismiss happens; the cast to MultiAccountViewModel is reached only
        // on the true path.
        if (resetForceLogout) {
            ((MultiAccountViewModel) dialog.getViewModel()).setForceLogoutRequested(false);
        }
        dialog.dismiss();
    }
}
