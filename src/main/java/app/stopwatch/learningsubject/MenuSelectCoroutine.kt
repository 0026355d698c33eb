/*
 * Sends a Navigate event from the learning subject screen to the measurement screen through the
 * view model's event dispatcher. The arguments bundle is forwarded unchanged, including null.
 */
package app.stopwatch.learningsubject

import android.os.Bundle
import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel

/**
 * Opens the measurement screen; [arguments] carry the selected subject
 * (StopwatchMeasurementFragmentArgs).
 */
internal suspend fun MenuSelectCoroutine(viewModel: StopwatchLearningSubjectViewModel, arguments: Bundle?) {
    viewModel.eventDispatcher.send(
        Navigate(R.id.action_stopwatchLearningSubjectFragment_to_stopwatchMeasurementFragment, arguments)
    )
}
