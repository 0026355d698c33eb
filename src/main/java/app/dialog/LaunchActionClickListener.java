/*
 * Button listener that hands the dialog's LaunchViewModel and URL to
 * DialogCoroutines.openEmergency.
 */
package app.dialog;

import android.content.DialogInterface;


import app.launch.LaunchViewModel;

public final class LaunchActionClickListener implements DialogInterface.OnClickListener {
    public final UrlConfirmDialog dialog;

    public LaunchActionClickListener(UrlConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UrlConfirmDialog dialog = this.dialog;
        // Neither dismisses the dialog nor finishes the activity; the cast fails if the dialog
        // holds another view model type.
        LaunchViewModel viewModel = (LaunchViewModel) dialog.getViewModel();
        String url = dialog.getUrl();
        DialogCoroutines.openEmergency(viewModel, url);
    }
}
