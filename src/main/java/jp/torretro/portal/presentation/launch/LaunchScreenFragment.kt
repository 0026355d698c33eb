package jp.torretro.portal.presentation.launch

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.databinding.ImageViewBinding
import app.launch.AccountSwitchAction
import app.launch.HiltFragmentBase
import app.launch.LaunchScreenFragmentArgs
import app.launch.LaunchViewModel
import app.lifecycle.collectFlowData
import app.multiaccount.MultiAccountViewModel
import app.view.loadDrawable
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.launch

class LaunchScreenFragment :
    HiltFragmentBase<ImageViewBinding>() {

    private val startupViewModel: LaunchScreenFragmentArgs by navArgs()
    private val launchViewModel: MainViewModel by activityViewModels()
    private val loginViewModel: ToolbarViewModel by activityViewModels()
    private val navigationViewModel: LaunchViewModel by activityViewModels()
    val multiAccountViewModel: MultiAccountViewModel by activityViewModels()
    /**
     * Enabled from creation, but it only takes effect once onResume registers it with the
     * dispatcher.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabled first so that the dispatcher call below goes to the next callback or the
            // default action instead of back into this one.
            isEnabled = false

            val isAddAccount = startupViewModel.isAddAccount

            activity?.let {
                if (isAddAccount) {
                    // When adding an account, back is passed on to the dispatcher; otherwise the
                    // whole activity closes.
                    it.onBackPressedDispatcher?.onBackPressed()
                } else {
                    it.finish()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val isBackgroundStart =
            activity?.intent?.extras?.getString("key") == "e"
        launchViewModel.updateLaunchState(isBackgroundStart = isBackgroundStart)
        launchViewModel.viewModelScope.launch { launchViewModel.startLaunch(isBackgroundStart) }
        // Drops any earlier registration; onResume adds it again, so the callback is never
        // registered twice.
        backPressCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun trackScreenView() {
        analyticsTracker.sendScreenView(activity, Screen.LAUNCH_SCREEN)
    }

    override fun setUpViews() {

        collectFlowData { launchStateSubscriber(this) }
        collectFlowData { subscribeMultiAccountEvent() }

        binding.lifecycleOwner = this

        binding.logo.loadDrawable(R.drawable.logo_splash)

        activity?.intent?.let {

            multiAccountViewModel.loadAccounts()
            val accountList =
                multiAccountViewModel.uiState.value.accounts
            // An account matches when the intent extra keyed by its own user id string holds that
            // same id; a missing extra reads as 0.
            val userAccount = accountList.firstOrNull { userAccount ->
                userAccount.userId == it.extras?.getInt(userAccount.userId.toString())
            }
            val isBackgroundStart =
                "e" == it.extras?.getString("key")

            // Only a background start for a matched account takes this path; the return skips the
            // checks below so navigation happens once.
            if (userAccount != null && isBackgroundStart) {
                // With several accounts the switch goes through an event; with one, the intent is
                // flagged and navigation proceeds directly.
                if (multiAccountViewModel.uiState.value.accounts.size > 1) {
                    navigationViewModel.eventHub.post(
                        AccountSwitchAction(userId = userAccount.userId)
                    )
                } else {
                    it.putExtra("KEY_ACTIVATE_INFO_SCREEN", true)
                    navigationViewModel.navigateNext()
                }
                return

            }
        }

        loginViewModel.updateState(isNotificationChanging = false)

        // true continues, false closes the activity, and null retries the version check.
        when (LaunchViewModel.accountsAvailable) {
            true -> navigationViewModel.navigateNext()
            false -> activity?.finish()
            null ->  navigationViewModel.viewModelScope.launch { navigationViewModel.launchRetryCheckVersion() }
        }
    }

    override fun getLayoutId() = R.layout.image_view
}
