/*
 * Small zero-argument action whose behaviour is chosen by kind. Kind 0 sends AppBarUiEvent.Action
 * to a captured UI event callback, and any other kind runs LaunchViewModel.handleAction on the
 * target; both return Unit.
 */
package app.portal.bridge;

import functions.Function0;
import functions.Function1;
import jp.torretro.portal.presentation.AppBarUiEvent;
import jvm.Intrinsics;
import app.launch.LaunchViewModel;
import stdlib.Unit;

public final class ActionRunnable implements Function0 {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only 0 is tested, so every other kind takes the default branch, and the target must then
        // be a LaunchViewModel or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    Function1 uiEvent = (Function1) this.target;
                    Intrinsics.checkNotNullParameter(uiEvent, "$uiEvent");
                    uiEvent.invoke(AppBarUiEvent.Action.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                LaunchViewModel.handleAction((LaunchViewModel) this.target);
                return Unit.INSTANCE;
        }
    }
}
