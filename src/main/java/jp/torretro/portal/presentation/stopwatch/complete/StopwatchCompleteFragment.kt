/*
 * Shows the stopwatch completion screen and, when its view model reports that an in-app review is
 * due, runs the Google Play review flow. The activity-scoped toolbar view model is updated once
 * the view exists, and the Compose content is bound to the fragment-scoped completion view model,
 * which also receives the continue click. The review runs in two asynchronous steps: request a
 * review info, then launch the flow with it, and only after a successful launch is the
 * registration count logged.
 */
package jp.torretro.portal.presentation.stopwatch.complete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.stopwatch.ui.HiltBaseFragment
import app.stopwatch.ui.StopwatchCompleteScreen
import app.tracking.AnalyticsTracker
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel
import timber.log.Timber
import ui.setThemedContent

@AndroidEntryPoint
class StopwatchCompleteFragment : HiltBaseFragment() {
    /**
     * Scoped to the host activity, so the toolbar settings made here act on the activity's shared
     * toolbar rather than a per-fragment copy.
     */
    val studyRecordViewModel: ToolbarViewModel by activityViewModels()
    private val stopwatchViewModel: StopwatchCompleteViewModel by viewModels()

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /** Google Play in-app review. */
    val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(requireContext()) }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only at creation, so coming back to this screen counts as
        // another view.
        analyticsTracker.trackScreen(activity, Screen.STOPWATCH_COMPLETE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a close button is shown, with no back arrow, since this screen ends the stopwatch
        // flow.
        studyRecordViewModel.updateToolbar(getString(R.string.fetch_learning_length), showBack = false, showClose = true, showToolbar = true)

        binding.composeView.setThemedContent {
            StopwatchCompleteScreen(
                stopwatchCompleteViewModel = stopwatchViewModel,
                onContinue = { stopwatchViewModel.onContinueClicked() },
            )
        }

        // LiveData replays its latest state to each new observer, so a recreated view asks for the
        // review again when the flag is true.
        stopwatchViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.isAppReviewAvailable) {
                requestReview(state)
            }
        }
    }

    /**
     * Requests the review flow and launches it while this fragment is added; after a launch, the
     * first-threshold registration count is logged.
     */
    private fun requestReview(state: StopwatchCompleteViewModel.UiState) {
        // runCatching catches only a throw from requestReviewFlow itself; a failed request arrives
        // in the complete listener as an unsuccessful task.
        runCatching { reviewManager.requestReviewFlow() }
            .onFailure { Timber.e(it) }
            .getOrNull()
            ?.addOnCompleteListener { task ->
                val activity = activity
                // The listener can run after the fragment is detached; copying activity into a
                // local lets the null check cover the launch call.
                if (!task.isSuccessful || !isAdded || activity == null) return@addOnCompleteListener
                reviewManager.launchReviewFlow(activity, task.result)
                    .addOnSuccessListener {
                        // Only the first time the threshold is reached carries a count, so later
                        // launches log nothing.
                        state.registrationCount?.let { count ->
                            analyticsTracker.logEvent(
                                Event.STOPWATCH_APP_REVIEW_CALL,
                                Label.STOPWATCH_APP_REVIEW_CALL_REGISTRATION_COUNT.labelName to count
                            )
                        }
                    }
                    .addOnFailureListener { Timber.e(it) }
            }
    }
}
