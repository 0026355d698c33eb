/*
 * Hands the subject from the navigation arguments to the measurement view model once per view
 * model, then draws MeasurementScreen in Compose. Each time the view is created, the tool bar is
 * reset to a visible bar titled with the learning string and a back button. A back callback tied
 * to the view's lifecycle follows the view model's state: it only intercepts back while the
 * stopwatch state is START.
 */
package jp.torretro.portal.presentation.stopwatch.measurement

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.stopwatch.measurement.HiltFragmentBase
import app.stopwatch.measurement.StopwatchMeasurementFragmentArgs
import app.tracking.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel

/**
 * The measurement screen: stores the subject from the arguments, then shows the stopwatch. Back
 * while the stopwatch runs goes home (it keeps running); otherwise back returns to the subjects.
 */
@AndroidEntryPoint
class StopwatchMeasurementFragment : HiltFragmentBase() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    private val measurementViewModel: StopwatchMeasurementViewModel by viewModels()

    /**
     * It starts disabled, so back uses the normal stack until the first observed state reports
     * START.
     */
    private val backToHomeCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            measurementViewModel.navigateToHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once per view model: a recreated fragment keeps its state.
        if (measurementViewModel.mutableUiState.value == null) {
            val args = StopwatchMeasurementFragmentArgs.fromBundle(requireArguments())
            measurementViewModel.setLearningSubject(args.learningSubjectEntity)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen logs the screen view again.
        analyticsTracker.trackScreen(activity, Screen.STOPWATCH_MEASUREMENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateToolbar resets every field it does not name, so logo, menu and actions are
        // cleared; the notification badge and overlay carry over.
        toolbarViewModel.updateToolbar(getString(R.string.learning), showBack = true, showClose = false, showToolbar = true)
        // Because the callback is bound to viewLifecycleOwner, it is removed with the view and
        // added again for a recreated view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backToHomeCallback)
        measurementViewModel.uiState.observe(viewLifecycleOwner) {
            // Any state other than START turns the callback off, handing back to the default
            // behaviour.
            backToHomeCallback.isEnabled = it.currentStopwatchState == StopwatchEntity.State.START
        }
        binding.composeView.setContent {
            MeasurementScreen(measurementViewModel)
        }
    }
}
