/*
 * Shows the settings info screen in Compose under a toolbar that is configured for it. The toolbar
 * view model is shared with the activity, while the settings info view model belongs to this
 * fragment alone. The navigation argument `from` decides whether the toolbar shows the settings
 * button.
 */
package jp.torretro.portal.presentation.settings.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import jp.torretro.portal.R
import jp.torretro.portal.presentation.ToolbarViewModel
import settings.SettingsInfoArgs
import settings.SettingsInfoScreen
import settings.SettingsInfoViewModel
import settingsinfo.BaseSettingsInfoFragment

@AndroidEntryPoint
class SettingsInfoFragment : BaseSettingsInfoFragment() {
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    /**
     * Scoped to this fragment with viewModels(), so its state is dropped with the fragment, unlike
     * the activity-scoped toolbar model.
     */
    private val settingsInfoViewModel: SettingsInfoViewModel by viewModels()
    private val navArgs by navArgs<SettingsInfoArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe() runs before setContent, so the screen is wired only after the view model has
        // started observing.
        settingsInfoViewModel.observe()
        // The settings button is hidden only when opened from the login screen; every other
        // origin shows it.
        toolbarViewModel.updateToolbar(
            getString(R.string.screen_settings_info_title),
            showBack = true,
            showClose = false,
            showSettings = navArgs.from != "LoginFragment",
            showToolbar = true,
        )
        // The Compose content reads its state only from the fragment-scoped view model.
        binding.composeView.setContent {
            SettingsInfoScreen(settingsInfoViewModel)
        }
    }
}
