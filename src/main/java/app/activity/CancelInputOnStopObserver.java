/*
 * Lifecycle observer that, when the host activity stops, cancels any input events still pending on
 * its window's decor view; it ignores every other event.
 */
package app.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.kotlin.internal.KotlinIntrinsics;

public final class CancelInputOnStopObserver implements LifecycleEventObserver {
    public final HostActivity activity;

    public CancelInputOnStopObserver(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Activity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        if (event == Lifecycle.Event.ON_STOP) {
            Window window = activity.getWindow();
            // peekDecorView returns the decor view only if it already exists, so a stop before any
            // view was created does nothing instead of creating one.
            View decorView = window != null ? window.peekDecorView() : null;
            if (decorView != null) {
                decorView.cancelPendingInputEvents();
            }
        }
    }
}
