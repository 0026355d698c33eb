/*
 * Three single-argument observers sit behind one Function1, chosen by classId. Case 1 handles a
 * sign-in AuthState for the login view model: each handled state clears loading, a fetched token
 * starts a Microsoft SNS login coroutine, and a failure sends an error dialog event whose retry is
 * ViewModelAction with id 1. Case 0 logs a 404 screen view when the learning subject UI state
 * carries a not-found error. The default case launches a switch-account snackbar coroutine while
 * the multi-account view model is updating.
 */
package app.stopwatch.learningsubject;

import androidx.lifecycle.ViewModelKt;

import app.auth.AuthState;

import function.Function1;

import intrinsics.Intrinsics;

import jp.torretro.domain.auth.LoginBySnsUseCase;
import jp.torretro.model.domain.base.PortalError;
import jp.torretro.portal.model.type.Screen;
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectFragment;
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel;

import kotlin.NoWhenBranchMatchedException;

import app.ui.login.LoginViewModel;
import app.ui.login.LoginWithSnsCoroutine;
import app.ui.login.SnsAuthErrorDialogEvent;

import multiaccount.MultiAccountViewModel;
import multiaccount.SendSwitchAccountSnackBarCoroutine;

import app.launch.ViewModelAction;

import app.tracking.ErrorMessageMapper;
import app.tracking.AnalyticsTracker;

import core.Unit;

import coroutines.CoroutineBuilders;

public final class LoginResultHandler implements Function1 {
    public final int classId;
    public final Object captured;

    public LoginResultHandler(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 1 is listed before case 0, but the order of labels does not change which branch
        // runs.
        switch (this.classId) {
            case 1:
                AuthState state = (AuthState) obj;
                LoginViewModel viewModel = (LoginViewModel) this.captured;
                boolean isFetchedToken = state instanceof AuthState.FetchedToken;
                if (isFetchedToken) {
                    // Loading is turned off before the token is handed to the login coroutine.
                    LoginViewModel.setLoading(viewModel, false);
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new LoginWithSnsCoroutine(viewModel, new LoginBySnsUseCase.SnsType.Microsoft(((AuthState.FetchedToken) state).token), null), 3);
                } else if (state instanceof AuthState.Failed) {
                    LoginViewModel.setLoading(viewModel, false);
                    viewModel.eventConsumer.accept(new SnsAuthErrorDialogEvent(((AuthState.Failed) state).error, new ViewModelAction(viewModel, 1)));
                } else if (state instanceof AuthState.Cancelled) {
                    LoginViewModel.setLoading(viewModel, false);
                } else {
                    // Any AuthState other than the three handled kinds throws, and loading is left
                    // as it was.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 0:
                StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState uiState = (StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState) obj;
                StopwatchLearningSubjectFragment fragment = (StopwatchLearningSubjectFragment) this.captured;
                ErrorMessageMapper.ErrorData errorData = uiState.errorData;
                // A null errorData yields null, which is never a NotFoundError, so nothing is
                // logged. Other error types also log nothing.
                if ((errorData != null ? errorData.portalError : null) instanceof PortalError.NotFoundError) {
                    AnalyticsTracker analyticsTracker = fragment.analyticsTracker;
                    if (analyticsTracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticsTracker");
                        throw null;
                    }
                    // requireContext throws if the fragment is not attached when the state
                    // arrives.
                    analyticsTracker.logScreenView(fragment.requireContext(), Screen.STOPWATCH_LEARNING_SUBJECT_SELECT_404);
                }
                return Unit.INSTANCE;
            default:
                MultiAccountViewModel multiAccountViewModel = (MultiAccountViewModel) this.captured;
                // When isUpdating is false, nothing is launched.
                if (multiAccountViewModel.isUpdating) {
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(multiAccountViewModel), null, null, new SendSwitchAccountSnackBarCoroutine(multiAccountViewModel, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
