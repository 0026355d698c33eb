/*
 * Sends a Navigate event for the stopwatch destination, with null arguments, through the view
 * model's dispatcher.
 */
package app.home.callbacks

import app.portal.bridge.Navigate
import jp.torretro.portal.R

class StopwatchEventHandler(
    private val viewModel: HomeWebViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventDispatcher.send(Navigate(R.id.stopwatchFragment, null))
    }
}
