/*
 * Hosts the notification settings screen in Compose. On view creation it hooks the settings view
 * model to the fragment lifecycle, sets the activity toolbar, and then binds the screen to that
 * same view model.
 */
package jp.torretro.portal.presentation.settings.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.settings.notification.HiltBaseFragment
import app.settings.notification.NotificationSettingsViewModel
import app.settings.notification.SettingsScreen
import dagger.hilt.android.AndroidEntryPoint
import jp.torretro.portal.R
import jp.torretro.portal.presentation.ToolbarViewModel
import ui.setThemedContent

/**
 * Notification settings. Intentionally no screen-view event.
 */
@AndroidEntryPoint
class SettingsNotificationFragment : HiltBaseFragment() {
    /**
     * Activity-scoped, so this toolbar state is shared with the hosting activity and other
     * fragments that use it.
     */
    private val portalViewModel: ToolbarViewModel by activityViewModels()
    /**
     * Fragment-scoped; one instance serves as both the lifecycle observer and the screen's state
     * source.
     */
    private val notificationViewModel: NotificationSettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets this fragment's lifecycle events: it loads on resume and saves on
        // pause.
        lifecycle.addObserver(notificationViewModel)
        // The toolbar shows the title and a back button, with no close button.
        portalViewModel.updateToolbar(getString(R.string.settings_button_notification_label), showBack = true, showClose = false, showToolbar = true)
        binding.composeView.setThemedContent {
            SettingsScreen(viewModel = notificationViewModel)
        }
    }
}
