/*
 * Lifecycle observer that attaches a BackDispatcher to the platform OnBackInvokedDispatcher once
 * the host activity reaches ON_CREATE, and ignores all other events.
 */
package app.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.kotlin.internal.KotlinIntrinsics;

public final class BackDispatcherObserver implements LifecycleEventObserver {
    public final BackDispatcher dispatcher;
    public final HostActivity activity;

    public BackDispatcherObserver(BackDispatcher dispatcher, HostActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        BackDispatcher backDispatcher = this.dispatcher;
        HostActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(backDispatcher, "$dispatcher");
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        if (event == Lifecycle.Event.ON_CREATE) {
            // The platform dispatcher is looked up only at creation, so the BackDispatcher has no
            // invoker before ON_CREATE.
            OnBackInvokedDispatcher invoker = HostActivity.BackInvokedHelper.INSTANCE.getOnBackInvokedDispatcher(activity);
            KotlinIntrinsics.checkNotNullParameter(invoker, "invoker");
            backDispatcher.invoker = invoker;
            // Reapplies the stored callbacksEnabled flag to the newly set invoker, so a state
            // chosen before creation is applied to the platform dispatcher too.
            backDispatcher.updateCallbackState(backDispatcher.callbacksEnabled);
        }
    }
}
