/*
 * Finishes the held activity when the back key is released in a dialog, and reports that event as
 * handled; all other keys are left unhandled, so the dialog processes them as usual.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishOnBackKeyListener implements DialogInterface.OnKeyListener {

    public final FragmentActivity activity;

    public FinishOnBackKeyListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean z = true;
        KeyEvent event = keyEvent;
        FragmentActivity activity = this.activity;

        // Throws NullPointerException if the activity is null, before any key check runs.
        Intrinsics.checkNotNullParameter(activity, "$it");
        // back key released
        if (i != 4 || event.getAction() != 1) {
            z = false;
        } else {
            activity.finish();
        }
        return z;
    }
}
