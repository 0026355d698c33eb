/*
 * Sends a Navigate event to the stopwatch fragment through the view model's event channel, with
 * the given bundle, which may be null.
 */
package app.home.callbacks

import android.os.Bundle
import app.portal.bridge.Navigate
import jp.torretro.portal.R

class NavigateToStopwatchCollector(
    private val viewModel: HomeWebViewModel,
    private val bundle: Bundle?
) {
    suspend fun invoke() {
        val d = viewModel.eventDispatcher
        val g_ = Navigate(R.id.stopwatch_fragment, bundle)
        d.send(g_)
    }
}
