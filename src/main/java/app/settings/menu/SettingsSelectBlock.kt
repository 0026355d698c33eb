/*
 * Sends a Navigate event to the settings destination, passing along the bundle this block was
 * built with.
 */
package app.settings.menu

import android.os.Bundle
import app.portal.bridge.Navigate
import jp.torretro.portal.R

internal class SettingsSelectBlock(
    private val viewModel: SettingsMenuViewModel,
    private val bundle: Bundle
) {
    suspend operator fun invoke() {
        viewModel.eventDispatcher.send(Navigate(R.id.destination_to_settings, bundle))
    }
}
