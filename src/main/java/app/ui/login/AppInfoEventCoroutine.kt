package app.ui.login

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate

internal suspend fun LoginViewModel.onAppInfoEvent() {
    // Tells the destination that it was opened from this screen: SettingsInfoFragment reads the
    // argument "from" and hides its settings button for LoginFragment.
    uiEventChannel.send(
        Navigate(
            // Navigation action ID
            2131427404,
            bundleOf(
                "from" to "LoginFragment"
            )
        )
    )
}
