package jp.torretro.portal.presentation.settings.menu

import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.compose.composeContent
import app.host.SessionStore
import app.lifecycle.collectFlowData
import app.navigation.DeleteMode
import app.navigation.LocalRoute
import app.navigation.NavigationManager
import app.settings.menu.HiltSettingsMenuFragment
import app.settings.menu.SettingsMenuViewModel
import app.settings.menu.settingsMenu
import app.tracking.AnalyticsTracker
import app.ui.DialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel

@AndroidEntryPoint
class SettingsMenuFragment : HiltSettingsMenuFragment() {

    /**
     * Activity-scoped, so this fragment's toolbar changes go to the view model the host activity
     * shares; accountViewModel below is scoped to this fragment only.
     */
    private val settingsViewModel: ToolbarViewModel by activityViewModels()
    private val accountViewModel: SettingsMenuViewModel by viewModels()

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onResume() {
        analyticsTracker.logScreen(currentEvent, Screen.SETTINGS_ACCOUNT_TOP)
    }

    override fun onViewCreated() {

        binding.setLifecycleOwner(this)
        // The view model gets this fragment's lifecycle callbacks, not the view's.
        lifecycle.addObserver(accountViewModel)

        val toolbar = settingsViewModel
        toolbar.updateToolbar(
            title = getString(R.string.fragment_title_account),
            shouldShow = true,
            showBackButton = false,
            showMenuIcon = false,
            showSearchIcon = false,
        )
        binding.composeView.composeContent {
            settingsMenu(viewModel = accountViewModel)
        }

        collectFlowData {
            // The session is cleared first, then navigation goes to onboarding with
            // DeleteMode.Delete.
            fun logout() {
                sessionStore.logout()
                NavigationManager(
                    findNavController(),
                    LocalRoute.Onboarding(DeleteMode.Delete),
                ).navigate()
            }

            // Each event type maps to one UI action; Navigate carries its own route.
            accountViewModel.events.collect { event ->
                when (event) {
                    is SettingsMenuViewModel.SettingsMenuEvent.LogoutConfirmSettingsMenu -> {
                        DialogBuilder(requireActivity())
                            .config {
                                title = R.string.setting_logout_prompt
                                message = R.string.message_setting_logout_prompt
                                // The dialog can be dismissed without logging out; nothing is
                                // deleted until Yes is tapped.
                                isDismissCancelable = true
                                clickYesListener = View.OnClickListener {
                                    // The VPN config is removed only on confirmed logout from this
                                    // menu, before the session itself is cleared.
                                    sessionStore.deleteVpnConfig()
                                    logout()
                                }
                            }
                            .show()
                    }

                    is SettingsMenuViewModel.SettingsMenuEvent.LogoutConfirmDeviceProfileMenu -> {
                        Toast.makeText(context, "未実装", Toast.LENGTH_LONG).show()
                    }

                    is SettingsMenuViewModel.SettingsMenuEvent.Navigate -> {
                        event.route.navigate(findNavController())
                    }
                }
            }
        }
    }
}
