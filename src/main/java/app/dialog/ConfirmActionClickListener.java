/*
 * View click handler that runs the dialog's optional allow callback, then dismisses the
 * notification permission dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConfirmActionClickListener implements View.OnClickListener {
    public final NotificationPermissionDialog dialog;

    public ConfirmActionClickListener(NotificationPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NotificationPermissionDialog dialog = this.dialog;
        Function0<Unit> onConfirm = dialog.getOnAllowAction();
        // A null callback is skipped; the dialog is dismissed either way.
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        dialog.dismiss();
    }
}
