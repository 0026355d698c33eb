package app.home.callbacks

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import app.log.AppLogger
import multiaccount.MultiAccountViewModel
import jp.torretro.portal.presentation.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class InAppReviewCollector(private val fragment: HomeFragment) {

    suspend fun invoke(scope: CoroutineScope) {
        fragment.infoViewModel.uiState.collect(InAppReviewStateEmitter(fragment, scope))
    }

    class InAppReviewStateEmitter(
        private val fragment: HomeFragment,
        private val scope: CoroutineScope
    ) : FlowCollector<MultiAccountViewModel.MultiAccountUiState> {

        override suspend fun emit(value: MultiAccountViewModel.MultiAccountUiState) {
            emitReviewState(value)
        }

        suspend fun emitReviewState(state: MultiAccountViewModel.MultiAccountUiState) {
            // Nothing is observed until the multi-account state is ready.
            if (!state.isReady) return

            // With no current back stack entry there is no saved state to watch, so no review
            // prompt is requested.
            val entry = fragment.findNavController()
                .currentBackStackEntry ?: return
            val value = entry.savedStateHandle ?: return

            val b2 = false
            // Defaults to false, so no prompt is requested until the flag is set to true. This
            // collect never completes, so the call stays suspended here.
            val b_ = value.getStateFlow("is_show_app_review_account_confirmation", b2)
            b_.collect(
                InAppReviewPromptEmitter(scope, fragment, value, state)
            )
        }

        class InAppReviewPromptEmitter(
            private val scope: CoroutineScope,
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
                    val result = runCatching { fragment.reviewManager.requestReviewFlow() }
                    val e2 = result.exceptionOrNull()
                    if (e2 == null) {
                        // getOrThrow cannot throw here because the exception was checked as null
                        // just above.
                        result.getOrThrow().addOnCompleteListener(
                            ReviewCompleteListener(savedStateHandle, fragment, state)
                        )
                    } else {
                        AppLogger.error(e2)
                    }
                }
            }
        }
    }
}
