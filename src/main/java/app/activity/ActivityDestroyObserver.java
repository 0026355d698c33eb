/*
 * Lifecycle observer that acts only on ON_DESTROY, tearing down the host activity's state: it
 * drops the context in contextHolder, clears the retained store unless a configuration change is
 * under way, and then notifies destroyListener.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.kotlin.internal.KotlinIntrinsics;

public final class ActivityDestroyObserver implements LifecycleEventObserver {
    public final HostActivity activity;

    public ActivityDestroyObserver(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        HostActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The context is cleared first, so anything reading contextHolder during onDestroyed
            // already sees null.
            activity.contextHolder.context = null;
            // The retained store survives configuration changes
            if (!activity.isChangingConfigurations()) {
                activity.getRetainedStore().clear();
            }
            // The listener runs last, after every reset above has been done.
            activity.destroyListener.onDestroyed();
        }
    }
}
