/*
 * Sends a Navigate event for the learningSubjectSelect destination, with a null second argument,
 * through the view model's eventDispatcher, suspending for as long as send does.
 */
package app.stopwatch.ui

import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel

class NavigateLearningSubjectSelectCoroutine(
    val viewModel: StopwatchCompleteViewModel
) {
    suspend fun execute() {
        viewModel.eventDispatcher.send(
            Navigate(R.id.learningSubjectSelect, null)
        )
    }
}
