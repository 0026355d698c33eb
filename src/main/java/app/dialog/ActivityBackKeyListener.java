/*
 * Key listener that closes the whole host activity, not just the dialog, when Back is released.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

public final class ActivityBackKeyListener implements DialogInterface.OnKeyListener {
    public final FragmentActivity activity;

    public ActivityBackKeyListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Activity activity = this.activity;
        // Only Back's ACTION_UP is consumed and finishes the activity; Back's ACTION_DOWN and
        // every other key return false and go on to the dialog's own handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            int action = keyEvent.getAction();
            boolean handled = true;
            if (action == KeyEvent.ACTION_UP) {
                activity.finish();
                return handled;
            }
        }
        return false;
    }
}
