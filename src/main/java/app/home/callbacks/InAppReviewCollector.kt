package app.home.callbacks

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.review.ReviewInfo
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.presentation.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import multiaccount.MultiAccountViewModel
import timber.log.Timber

/**
 * Asks for an in-app review once the user came back from the notifications after a notification
 * account switch (the info screen sets the saved-state flag on back).
 */
class InAppReviewCollector(private val fragment: HomeFragment) {

    suspend fun invoke() {
        fragment.multiAccountViewModel.uiState.collect(InAppReviewStateEmitter(fragment))
    }

    class InAppReviewStateEmitter(
        private val fragment: HomeFragment,
    ) : FlowCollector<MultiAccountViewModel.MultiAccountUiState> {

        override suspend fun emit(value: MultiAccountViewModel.MultiAccountUiState) {
            emitReviewState(value)
        }

        suspend fun emitReviewState(state: MultiAccountViewModel.MultiAccountUiState) {
            // Nothing is observed until the multi-account state is ready.
            if (!state.isReady) return

            // With no current back stack entry there is no saved state to watch, so no review
            // prompt is requested.
            val entry = fragment.findNavController().currentBackStackEntry ?: return
            val savedStateHandle = entry.savedStateHandle

            // Defaults to false, so no prompt is requested until the flag is set to true. This
            // collect never completes, so the call stays suspended here.
            savedStateHandle.getStateFlow("is_show_app_review_account_confirmation", false)
                .collect(InAppReviewPromptEmitter(fragment, savedStateHandle, state))
        }

        class InAppReviewPromptEmitter(
            private val fragment: HomeFragment,
            private val savedStateHandle: SavedStateHandle,
            private val state: MultiAccountViewModel.MultiAccountUiState
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                maybeRequestReview(value)
            }

            suspend fun maybeRequestReview(shouldRequest: Boolean) {
                // Wait briefly on every emission before deciding whether to prompt.
                delay(500)
                if (shouldRequest) {
                    // A failure to start the review flow is logged and swallowed, leaving the flag
                    // as it is.
                    runCatching { fragment.reviewManager.requestReviewFlow() }
                        .onSuccess { task -> task.addOnCompleteListener { onReviewFlowRequested(it.isSuccessful, it) } }
                        .onFailure { Timber.e(it) }
                }
            }

            private fun onReviewFlowRequested(isSuccessful: Boolean, task: com.google.android.gms.tasks.Task<ReviewInfo>) {
                // The flag is removed whether or not the request succeeded, so the prompt is asked
                // for once.
                savedStateHandle.remove<Boolean>("is_show_app_review_account_confirmation")
                val activity = fragment.activity
                if (!isSuccessful || !fragment.isAdded || activity == null) return
                fragment.reviewManager.launchReviewFlow(activity, task.result)
                    .addOnSuccessListener {
                        // Logged with the account switching count; nothing when the count is
                        // unknown.
                        state.switchingCount?.let { count ->
                            fragment.analyticsTracker.logEvent(
                                Event.MULTI_ACCOUNT_APP_REVIEW_CALL,
                                Label.MULTI_ACCOUNT_APP_REVIEW_CALL_SWITCHING_COUNT.labelName to count.toInt(),
                            )
                        }
                    }
                    .addOnFailureListener { Timber.e(it) }
            }
        }
    }
}
