package app.ui.login

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate

private suspend fun LoginViewModel.onAppInfoEvent() {
    // Tells the destination that it was opened from this screen.
    uiEventChannel.send(
        Navigate(
            // Navigation action ID
            2131427404,
            bundleOf(
                "tag" to "LoginFragment"
            )
        )
    )
}
