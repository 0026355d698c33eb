/*
 * Sends the login-success navigation with is_add_account taken from args, which gives false when
 * args is null.
 */
package app.ui.login

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate

internal suspend fun LoginViewModel.navigateLoginSuccess() {
    uiEventChannel.send(
        event = Navigate(
            // Navigation action ID
            2131427403,
            bundleOf(
                "is_add_account" to (args?.isAddAccount ?: false)
            )
        )
    )
}
