/*
 * Runnable wrapper that lets the host activity's invalidateOptionsMenu call be passed to anything
 * that takes a Runnable; each run asks for the options menu to be recreated.
 */
package app.activity;

import android.app.Activity;

import app.kotlin.internal.KotlinIntrinsics;

public final class InvalidateMenuRunnable implements Runnable {
    public final HostActivity activity;

    public InvalidateMenuRunnable(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        activity.invalidateOptionsMenu();
    }
}
