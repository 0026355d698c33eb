package app.launch;

import app.ui.login.LoginViewModel;
import jp.torretro.portal.presentation.launch.LaunchScreenFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Several actions share one Function0. The target must match the type that kind selects, or
 * invoke() throws ClassCastException.
 */
public final class DelegatingAction implements Function0<Unit> {
    // selects which action invoke() runs on the target
    public final int kind;

    public final Object target;

    public DelegatingAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // The launch screen's back: finishes the app, or pops in add-account mode.
                LaunchScreenFragment fragment = (LaunchScreenFragment) target;
                fragment.getBackPressCallback().handleOnBackPressed();
                return Unit.INSTANCE;
            case 1:
                // The retry of a failed Google sign-in.
                LoginViewModel viewModel = (LoginViewModel) target;
                viewModel.launchProceedLoginWithGoogle();
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 treats target as an optional Function0. A null target
                // does nothing and still returns Unit.
                Function0<Unit> function0 = (Function0<Unit>) target;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
