package app.dialog;

import android.content.DialogInterface;

/**
 * Any button bound to this closes the release notice through the dialog's own dismiss(), which stores the release date.
 */
public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public final ReleaseNoticeDialog dialog;

    public CloseDialogClickListener(ReleaseNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReleaseNoticeDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
