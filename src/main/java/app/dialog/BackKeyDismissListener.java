/*
 * Dismisses a PermissionRequestDialog when the back key is released while its dialog has focus,
 * and reports that key event as handled.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import androidx.fragment.app.DialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final PermissionRequestDialog fragment;

    public BackKeyDismissListener(PermissionRequestDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Starts as handled, and only the non-back or non-release branch clears it, so every other
        // key falls through to the dialog's default handling.
        boolean z = true;
        KeyEvent event = keyEvent;
        DialogFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // back key released
        if (i == 4 && event.getAction() == 1) {
            fragment.dismiss();
        } else {
            z = false;
        }
        return z;
    }
}
