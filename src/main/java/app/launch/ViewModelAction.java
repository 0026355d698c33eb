/*
 * Adapts view model retries to a no-argument Kotlin function, chosen by kind when invoked.
 */
package app.launch;

import androidx.lifecycle.ViewModel;

import app.ui.login.LoginViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0<Unit> {
    // selects which action invoke() runs on the view model
    public final int kind;

    public final ViewModel owner;

    public ViewModelAction(ViewModel viewModel, int i) {
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 retries the version check on a LaunchViewModel. Every other value treats owner as
        // a LoginViewModel, so passing the wrong view model for the kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
                LaunchViewModel.launchRetryCheckVersion((LaunchViewModel) owner);
                return Unit.INSTANCE;
            default:
                // The retry of a failed Microsoft sign-in.
                LoginViewModel viewModel = (LoginViewModel) owner;
                viewModel.launchProceedLoginWithMicrosoft();
                return Unit.INSTANCE;
        }
    }
}
