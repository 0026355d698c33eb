/*
 * A zero-argument action with three behaviours chosen by kind: request notification permission
 * through the stopwatch view model, hand back the captured target, or forward to a bottom-reached
 * action.
 */
package app.home.callbacks;

import app.portal.bridge.PermissionSettings;

import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.home.HomeFragment;

public final class HomeActionHandler implements c9.a_2 {
    public final int kind;
    public final Object target;

    public HomeActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.target;
                d9.l.f(fragment, "this$0");
                MainViewModel stopwatchViewModel = fragment.getStopwatchViewModel();
                // Kind 0 builds a PermissionSettings for POST_NOTIFICATIONS and sends it into the
                // stopwatch view model's eventChannel.
                PermissionSettings permissionSettings = new PermissionSettings("android.permission.POST_NOTIFICATIONS");
                stopwatchViewModel.eventChannel.send(permissionSettings);
                return O8.l.a;
            case 1:
                Object iconModel = this.target;
                d9.l.f(iconModel, "$iconModel");
                // Kind 1 returns the captured object itself, so this instance works as a supplier
                // of the icon model.
                return iconModel;
            default:
                c9.a_2 onReachedBottom = (c9.a_2) this.target;
                d9.l.f(onReachedBottom, "$onReachedBottom");
                onReachedBottom.b();
                return O8.l.a;
        }
    }
}
