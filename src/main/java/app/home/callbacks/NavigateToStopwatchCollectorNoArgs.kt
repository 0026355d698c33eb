/*
 * Sends a Navigate event to the stopwatches destination through the view model's event channel,
 * with no arguments.
 */
package app.home.callbacks

import app.portal.bridge.Navigate
import jp.torretro.portal.R

class NavigateToStopwatchCollectorNoArgs(
    private val viewModel: HomeWebViewModel
) {
    suspend fun invoke() {
        val d = viewModel.eventDispatcher
        val g_ = Navigate(R.id.stopwatches, null)
        d.send(g_)
    }
}
