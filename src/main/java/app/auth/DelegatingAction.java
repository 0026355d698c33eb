/*
 * Packs three no-argument actions into one `Function0`. `kind` picks the action, and `target` is
 * cast to what that action needs. Kind 0 starts the manager's Google sign-in, and kind 1 sends a
 * Refresh event to a UI-event function. Any other kind runs the launch screen fragment's launch
 * action, and each branch returns `Unit`.
 */
package app.auth;

import jp.torretro.portal.presentation.PortalEvent;
import jp.torretro.portal.presentation.launch.LaunchScreenFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegatingAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public DelegatingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        // kind selects which captured action runs
        switch (kind) {
            case 0:
                {
                    // Google sign-in: the client's sign-in intent goes to the registered launcher.
                    MicrosoftSignInManager manager = (MicrosoftSignInManager) target;
                    manager.launchGoogleSignIn();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 requires the target to be a one-argument function, and the Refresh
                    // event is passed to it as that argument.
                    Function1<Object, Unit> uiEvent = (Function1<Object, Unit>) target;
                    uiEvent.invoke(PortalEvent.Refresh.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LaunchScreenFragment fragment = (LaunchScreenFragment) target;
                    fragment.getLaunchAction().invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
