/*
 * BaseActivity registers this listener in its constructor, and it injects the activity through its
 * generated component once a context is available.
 */
package app.portal.bridge;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.torretro.portal.presentation.PortalMainActivity;

public final class ActivityAttachListener implements OnContextAvailableListener {
    public final BaseActivity<?> activity;

    public ActivityAttachListener(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity<?> activity = this.activity;
        // The injected flag stops a second injection if the callback fires again; the cast to
        // PortalMainActivity throws for any other subclass.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((PortalMainActivity) activity);
        }
    }
}
