package app.launch;

import androidx.lifecycle.m0_2;

import app.ui.login.LoginViewModel;
import login.LoginSuspendBlock;
import functions.Function0;
import coroutines.CoroutineBuilders;
import jp.torretro.portal.presentation.launch.LaunchScreenFragment;
import runtime.Unit;

/**
 * Several actions share one Function0. The target must match the type that kind selects, or
 * invoke() throws ClassCastException.
 */
public final class DelegatingAction implements Function0 {
    // selects which action invoke() runs on the target
    public final int kind;

    public final Object target;

    public DelegatingAction(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                LaunchScreenFragment fragment = (LaunchScreenFragment) target;
                fragment.backPressCallback.invoke();
                return Unit.INSTANCE;
            case 1:
                LoginViewModel viewModel = (LoginViewModel) target;
                CoroutineBuilders.launch(m0_2.a(viewModel), null, null, new LoginSuspendBlock(viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 treats target as an optional Function0. A null target
                // does nothing and still returns Unit.
                Function0 function0 = (Function0) target;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
