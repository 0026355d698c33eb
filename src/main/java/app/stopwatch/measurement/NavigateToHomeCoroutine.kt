/*
 * Sends a navigation event to the home destination through the view model's event dispatcher, with
 * no bundle.
 */
package app.stopwatch.measurement

import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel

internal suspend fun NavigateToHomeCoroutine(viewModel: StopwatchMeasurementViewModel) {
    viewModel.eventDispatcher.send(
        Navigate(
            actionId = R.id.navigation_home,
            bundle = null,
        ),
    )
}
