package jp.torretro.portal.presentation.settings.info

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding.ComposeBinding
import jp.torretro.portal.R
import jp.torretro.portal.presentation.ToolbarViewModel
import settingsinfo.BaseSettingsInfoFragment
import settings.SettingsInfoArgs
import settings.SettingsInfoScreen
import settings.SettingsInfoViewModel

class SettingsInfoFragment : BaseSettingsInfoFragment() {
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its state goes with it, while the toolbar model is shared across
     * the activity.
     */
    private val settingsInfoViewModel: SettingsInfoViewModel by viewModels()
    private val navArgs by navArgs<SettingsInfoArgs>()

    override fun setupView() {
        settingsInfoViewModel.observe()
        // The settings button is hidden only when navArgs.from is exactly "LoginFragment"; every
        // other origin shows it.
        toolbarViewModel.configure(
            title = getString(R.string.screen_settings_info_title),
            showBack = true,
            showClose = false,
            showLogo = false,
            showSettings = navArgs.from != "LoginFragment",
        )
        (binding as ComposeBinding).composeView.apply {
            setContent {
                SettingsInfoScreen(settingsInfoViewModel)
            }
        }
    }
}
