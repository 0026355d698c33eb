/*
 * Handles one input value, chosen by kind. Kind 0 takes comment text and writes a copy of the
 * current StopwatchCommentInputUiState holding that text, its emoji code point count and the
 * canRegisterComment result. Any other kind takes an AuthState for a LoginViewModel and either
 * starts the SNS login, shows an error dialog, or only stops loading.
 */
package stopwatch.comment.ui;

import app.launch.DelegatingAction;

import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.auth.AuthState;

import jp.torretro.domain.auth.LoginBySnsUseCase;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel;

import kotlin.NoWhenBranchMatchedException;

import app.ui.login.LoginViewModel;
import app.ui.login.LoginWithSnsCoroutine;
import app.ui.login.SnsAuthErrorDialogEvent;

import app.lifecycle.CharSequenceExKt;

public final class InputChangeHandler implements c9.l {

    public final int kind;

    public final ViewModel viewModel;

    /**
     * viewModel must be a StopwatchCommentInputViewModel for kind 0 and a LoginViewModel for any
     * other kind, or invoke throws ClassCastException.
     */
    public InputChangeHandler(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object input) {
        StopwatchCommentInputViewModel.StopwatchCommentInputUiState emptyState = null;
        ViewModel capturedViewModel = viewModel;
        switch (kind) {
            case 0:
                String text = (String) input;
                StopwatchCommentInputViewModel stopwatchCommentInputViewModel = (StopwatchCommentInputViewModel) capturedViewModel;
                d9.l.f(stopwatchCommentInputViewModel, "$stopwatchCommentInputViewModel");
                d9.l.f(text, "it");
                M_2<StopwatchCommentInputViewModel.StopwatchCommentInputUiState> mutableUiState = stopwatchCommentInputViewModel.mutableUiState;
                StopwatchCommentInputViewModel.StopwatchCommentInputUiState currentState = (StopwatchCommentInputViewModel.StopwatchCommentInputUiState) stopwatchCommentInputViewModel.uiState.d();
                // When uiState holds no value yet, null is passed to mutableUiState.k rather than
                // a state built from nothing.
                mutableUiState.k(currentState != null
                        ? StopwatchCommentInputViewModel.StopwatchCommentInputUiState.copy$default(currentState, text, CharSequenceExKt.emojiCodePointCount(text), null, null,
                        false, stopwatchCommentInputViewModel.canRegisterComment(text), null, null, 860) : emptyState);
                return O8.l.a;
            default:
                AuthState authState = (AuthState) input;
                boolean isFetchedToken = authState instanceof AuthState.FetchedToken;
                LoginViewModel loginViewModel = (LoginViewModel) capturedViewModel;
                // Every handled AuthState clears the loading flag first. A fetched token then
                // becomes a Google SnsType, and LoginWithSnsCoroutine is started in the view
                // model's scope.
                if (isFetchedToken) {
                    LoginViewModel.setLoading(loginViewModel, false);
                    LoginBySnsUseCase.SnsType.Google google = new LoginBySnsUseCase.SnsType.Google(((AuthState.FetchedToken) authState).token);
                    I0.g_2.v(ViewModelKt.getViewModelScope(loginViewModel), null, null, new LoginWithSnsCoroutine(loginViewModel, google, null), 3);
                } else if (authState instanceof AuthState.Failed) {
                    LoginViewModel.setLoading(loginViewModel, false);
                    // The error dialog event carries the failure and a DelegatingAction bound to
                    // this LoginViewModel with kind 1.
                    SnsAuthErrorDialogEvent errorEvent = new SnsAuthErrorDialogEvent(((AuthState.Failed) authState).error, new DelegatingAction(loginViewModel, 1));
                    loginViewModel.eventDispatcher.dispatch(errorEvent);
                } else {
                    // Any AuthState other than FetchedToken, Failed or Cancelled throws
                    // NoWhenBranchMatchedException.
                    if (!(authState instanceof AuthState.Cancelled)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    LoginViewModel.setLoading(loginViewModel, false);
                }
                return O8.l.a;
        }
    }
}
