/*
 * Shows the account settings menu as Compose content, backed by a fragment-scoped
 * SettingsMenuViewModel, while toolbar state lives in an activity-scoped ToolbarViewModel.
 * onViewCreated wires the view model to the lifecycle, sets the toolbar, mounts the UI and
 * collects screen events while started.
 */
package jp.torretro.portal.presentation.settings.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.settings.menu.HiltSettingsMenuFragment
import app.settings.menu.SettingsMenuViewModel
import app.settings.menu.settingsMenu
import app.settings.menu.subscribeEvent
import app.tracking.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsMenuFragment : HiltSettingsMenuFragment() {

    /**
     * Activity-scoped, so this instance is the same one other fragments in the activity update.
     */
    private val settingsViewModel: ToolbarViewModel by activityViewModels()
    internal val accountViewModel: SettingsMenuViewModel by viewModels()

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        analyticsTracker.trackScreen(activity, Screen.SETTINGS_ACCOUNT_TOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets this fragment's lifecycle callbacks (ON_START loads the menu).
        lifecycle.addObserver(accountViewModel)

        // The shared toolbar may still hold another screen's state, so every field is set here.
        settingsViewModel.updateToolbar(getString(R.string.fragment_title_account), showBack = false, showClose = false, showToolbar = true)
        binding.composeView.setContent {
            settingsMenu(settingsMenuViewModel = accountViewModel)
        }

        // The screen's own events (the logout confirmation) while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted when it starts, and ends
            // with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                subscribeEvent()
            }
        }
    }
}
