/*
 * Sends the web-link navigation with the clicked URL under key_url; evaluateUrl calls it for help
 * pages.
 */
package app.ui.login

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate

internal suspend fun LoginViewModel.onWebLinkLabelClicked(url: String) {
    uiEventChannel.send(
        event = Navigate(
            // Navigation action ID
            2131427402,
            bundleOf(
                "key_url" to url
            )
        )
    )
}
