package jp.torretro.portal.presentation.settings.notification

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeBinding
import jp.torretro.portal.R
import jp.torretro.portal.presentation.ToolbarViewModel
import app.settings.notification.HiltBaseFragment
import app.settings.notification.NotificationSettingsScreen
import app.settings.notification.NotificationSettingsViewModel
import ui.setThemedContent

@AndroidEntryPoint
class SettingsNotificationFragment : HiltBaseFragment() {
    private val portalViewModel: ToolbarViewModel by activityViewModels()
    private val notificationViewModel: NotificationSettingsViewModel by viewModels()

    /**
     * Intentionally empty: this screen sends no screen-view event.
     */
    override fun trackScreenView() {}

    override fun initView() {
        // Lets data-bound views observe LiveData using this fragment's lifecycle.
        requireBinding().lifecycleOwner = this
        // Registers the view model as an observer of this fragment's lifecycle so it receives its
        // lifecycle events.
        lifecycle.addObserver(notificationViewModel)
        portalViewModel.setToolbar(
            getString(R.string.settings_button_notification_label),
            true,
            false,
            showMenu = false,
            hideBottomNavigation = true,
        )
        (requireBinding() as ComposeBinding).composeView.setThemedContent {
            NotificationSettingsScreen(viewModel = notificationViewModel)
        }
    }
}
