package app.dialog;

import android.view.View;

import callback.Action;
import core.UnitValue;

public final class ConfirmActionClickListener implements View.OnClickListener {
    public final NotificationPermissionDialog dialog;

    public ConfirmActionClickListener(NotificationPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NotificationPermissionDialog dialog = this.dialog;
        Action<UnitValue> onConfirm = dialog.onConfirm;
        // onConfirm is optional. The dialog is dismissed whether or not a callback was set.
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        dialog.dismissInternal(false, false);
    }
}
