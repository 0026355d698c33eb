/*
 * Routes a dialog button press to one of two actions, picked by the type given at construction.
 * Type 0 builds a VIEW intent from the dialog's URL, hands it with the LaunchViewModel to
 * DialogCoroutines.openPlayStore, then finishes the host activity; other types run the dialog's
 * confirm callback and dismiss it.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import app.launch.LaunchViewModel;
import app.portal.MessageDialog;

/**
 * Type 0 expects a SimpleConfirmDialog and any other value a ConfirmDialog. The dialog
 * passed in must match, or the cast throws.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final MessageDialog dialog;

    public ActionClickListener(MessageDialog dialog, int i) {
        type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageDialog dialog = this.dialog;
        switch (type) {
            case 0:
                {
                    // This path never calls dismiss; the dialog only goes away along with the
                    // activity.
                    SimpleConfirmDialog confirmDialog = (SimpleConfirmDialog) dialog;
                    LaunchViewModel viewModel = (LaunchViewModel) confirmDialog.getViewModel();
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(confirmDialog.getUrl()));
                    DialogCoroutines.openPlayStore(viewModel, intent);
                    // getActivity is null once the fragment is detached, so the finish is skipped,
                    // but the intent has already been handed off.
                    Activity activity = confirmDialog.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    ConfirmDialog callbackDialog = (ConfirmDialog) dialog;
                    // The callback runs first and the dismiss follows; if the callback throws,
                    // dismiss is never reached.
                    callbackDialog.getOnConfirm().invoke();
                    callbackDialog.dismiss();
                    return;
                }
        }
    }
}
