/*
 * Shows the splash logo and decides where the app goes at launch. onStart records whether the
 * intent marks a background start and starts the launch in MainViewModel. initView starts two flow
 * collectors, then reads the stored accounts: a background start for a known account switches to
 * it or routes on, and otherwise accountsAvailable picks the path. The back callback is removed in
 * onStart and added again in onResume, so only one registration is live.
 */
package jp.torretro.portal.presentation.launch

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.databinding.ImageViewBinding
import app.launch.AccountSwitchAction
import app.launch.HiltFragmentBase
import app.launch.LaunchScreenFragmentArgs
import app.launch.LaunchViewModel
import app.lifecycle.collectFlowData
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import multiaccount.MultiAccountViewModel
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.launch

class LaunchScreenFragment :
    HiltFragmentBase<ImageViewBinding>() {

    internal val startupViewModel: LaunchScreenFragmentArgs by navArgs()
    private val launchViewModel: MainViewModel by activityViewModels()
    private val loginViewModel: ToolbarViewModel by activityViewModels()
    internal val navigationViewModel: LaunchViewModel by activityViewModels()
    val multiAccountViewModel: MultiAccountViewModel by activityViewModels()
    /**
     * Enabled from creation and attached with viewLifecycleOwner, so the registration ends when
     * the view is destroyed.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabled first so the onBackPressed call below skips this callback and reaches the
            // next handler instead of coming back here.
            isEnabled = false

            val isAddAccount = startupViewModel.isAddAccount

            activity?.let {
                if (isAddAccount) {
                    it.onBackPressedDispatcher?.onBackPressed()
                } else {
                    it.finish()
                }
            }
        }
    }

    /**
     * The OK of the duplicate-account dialog (app.auth.DelegatingAction default kind): routing goes
     * on from the stored accounts.
     */
    val launchAction: () -> Unit = { navigationViewModel.navigateNext() }

    override fun onStart() {
        super.onStart()
        val isBackgroundStart =
            activity?.intent?.extras?.getString("key") == "e"
        launchViewModel.updateLaunchState(isBackgroundStart = isBackgroundStart)
        // Runs in the activity-scoped view model's own scope, so the launch is not cancelled when
        // this fragment's view goes away.
        launchViewModel.viewModelScope.launch { launchViewModel.startLaunch(isBackgroundStart) }
        // Removing here and adding again in onResume keeps a single registration when the fragment
        // stops and starts again.
        backPressCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun trackScreen() {
        analyticsTracker.trackScreen(activity, Screen.LAUNCH_SCREEN)
    }

    override fun initView() {
        super.initView()

        collectFlowData { launchStateSubscriber(this) }
        collectFlowData { subscribeMultiAccountEvent() }

        binding.lifecycleOwner = this

        binding.imageView.setImageResource(R.drawable.logo_splash)

        // The stored accounts are read before anything is routed, so a background start can be
        // matched against them.
        viewLifecycleOwner.lifecycleScope.launch {
            val intent = activity?.intent
            // Any result other than Success gives an empty list, so no account matches and the
            // background branch is skipped.
            val accountList =
                (navigationViewModel.getAccountListUseCase(Unit) as? GetAccountListUseCase.UseCaseResult.Success)
                    ?.data?.accountList.orEmpty()
            val userAccount = accountList.firstOrNull { userAccount ->
                userAccount.userId.id == intent?.extras?.getInt(userAccount.userId.id.toString())
            }
            val isBackgroundStart =
                "e" == intent?.extras?.getString("key")

            if (intent != null && userAccount != null && isBackgroundStart) {
                // With several accounts the switch is posted to the event hub; with one, the
                // intent gets KEY_ACTIVATE_INFO_SCREEN before routing on.
                if (accountList.size > 1) {
                    navigationViewModel.eventHub.post(
                        AccountSwitchAction(userId = userAccount.userId)
                    )
                } else {
                    intent.putExtra("KEY_ACTIVATE_INFO_SCREEN", true)
                    navigationViewModel.navigateNext()
                }
                // Returning here skips the notification reset and the accountsAvailable routing
                // below.
                return@launch
            }

            loginViewModel.updateState(hasNotification = false)

            // true continues, false closes the activity, and null starts the version check.
            when (LaunchViewModel.accountsAvailable) {
                true -> navigationViewModel.navigateNext()
                false -> activity?.finish()
                null -> LaunchViewModel.launchRetryCheckVersion(navigationViewModel)
            }
        }
    }

    override fun getLayoutId() = R.layout.image_view
}
