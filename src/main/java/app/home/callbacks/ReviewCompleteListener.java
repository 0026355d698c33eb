/*
 * Completion listener for the review-info task. It first calls savedStateHandle.c with the
 * confirmation key, then starts the review flow through the fragment's reviewManager with the task
 * result. Success is routed to a MultiAccountReviewLogger, and failure to TaskFailureListener.
 */
package app.home.callbacks;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.torretro.portal.presentation.home.HomeFragment;

import listeners.TaskFailureListener;
import multiaccount.MultiAccountViewModel.MultiAccountUiState;
import review.ReviewSuccessListener;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final SavedStateHandle savedStateHandle;
    public final HomeFragment fragment;
    public final MultiAccountUiState state;

    public ReviewCompleteListener(SavedStateHandle savedStateHandle, HomeFragment homeFragment, MultiAccountUiState multiAccountUiState) {
        this.savedStateHandle = savedStateHandle;
        this.fragment = homeFragment;
        this.state = multiAccountUiState;
    }

    @Override
    public final void onComplete(Task task) {
        SavedStateHandle savedStateHandle = this.savedStateHandle;
        d9.l.f(savedStateHandle, "$savedStateHandle");
        HomeFragment fragment = this.fragment;
        d9.l.f(fragment, "this$0");
        MultiAccountUiState state = this.state;
        d9.l.f(state, "$state");
        d9.l.f(task, "task");
        // This runs before the outcome is checked, so it happens whether the task succeeded or
        // failed.
        savedStateHandle.c("is_show_app_review_account_confirmation");
        // The flow starts only if the task succeeded and fragment.A() returns true.
        // Task.getResult() is read only after success is confirmed.
        if (task.isSuccessful() && fragment.A()) {
            Y1.n_2 activity = fragment.p();
            // Without an activity, the flow is skipped silently.
            if (activity != null) {
                M4.e_2 reviewManager = fragment.reviewManager;
                // If reviewManager is still null, d9.l.l is called with its name and a
                // NullPointerException is thrown.
                if (reviewManager == null) {
                    d9.l.l("reviewManager");
                    throw null;
                }
                // ReviewSuccessListener receives the logger together with 4, which is passed as
                // given.
                reviewManager.a(activity, (M4.a_2) task.getResult()).addOnSuccessListener(new ReviewSuccessListener(new MultiAccountReviewLogger(state, fragment), 4)).addOnFailureListener(new TaskFailureListener());
            }
        }
    }
}
