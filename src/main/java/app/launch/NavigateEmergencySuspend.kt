/*
 * Sends a navigation event from the launch screen to the emergency screen, passing the given url
 * under key_url.
 */
package app.launch

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate
import jp.torretro.portal.R

internal suspend fun LaunchViewModel.NavigateEmergencySuspend(url: String) {
    eventDispatcher.send(
        Navigate(
            R.id.action_launchFragment_to_emergencyFragment,
            bundleOf(Pair("key_url", url))
        )
    )
}
