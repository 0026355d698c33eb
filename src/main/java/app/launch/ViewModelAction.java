package app.launch;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;

import app.ui.login.LoginViewModel;
import login.LoginLaunchBlock;
import functions.Function0;
import coroutines.CoroutineBuilders;
import runtime.Unit;

/**
 * Several view model actions share one Function0. Kind 0 needs a LaunchViewModel and any other
 * kind needs a LoginViewModel, or the cast throws.
 */
public final class ViewModelAction implements Function0 {
    // selects which action invoke() runs on the view model
    public final int kind;

    public final l0_2 owner;

    public ViewModelAction(l0_2 viewModel, int i) {
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                LaunchViewModel.launchRetryCheckVersion((LaunchViewModel) owner);
                return Unit.INSTANCE;
            default:
                LoginViewModel viewModel = (LoginViewModel) owner;
                CoroutineBuilders.launch(m0_2.a(viewModel), null, null, new LoginLaunchBlock(viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
