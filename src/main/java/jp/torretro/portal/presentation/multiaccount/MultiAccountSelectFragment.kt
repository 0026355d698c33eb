/*
 * Shows the signed-in accounts in a Compose list and makes the back button close the whole
 * activity instead of navigating back. The back callback is added in onResume and removed in
 * onPause, so it only intercepts back presses while this screen is resumed. initView sets up the
 * toolbar, refreshes the shared info, loads the accounts and then listens for add-account effects
 * from the shared multi-account view model. Each such effect is consumed first and then the
 * account limit check runs.
 */
package jp.torretro.portal.presentation.multiaccount

import accountselect.BaseMultiAccountSelectFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import multiaccount.AccountList
import multiaccount.AddAccountEffect
import multiaccount.MultiAccountViewModel
import multiaccount.accountLimitCheck
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import infopager.InfoViewModel
import javax.inject.Inject
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel
import app.tracking.AnalyticsTracker

class MultiAccountSelectFragment : BaseMultiAccountSelectFragment() {
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    private val multiAccountViewModel: MultiAccountViewModel by activityViewModels()
    private val infoViewModel: InfoViewModel by activityViewModels()
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling the callback first means a later back press is not caught here again
                // while the activity finishes.
                isEnabled = false
                // アプリを閉じる
                activity?.finish()
            }
        }

    override fun onPause() {
        super.onPause()
        // Removing it here pairs with the addCallback in onResume, so each resume leaves exactly
        // one registration of this callback.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun trackScreen() {
        analyticsTracker.trackScreen(activity, Screen.MULTI_ACCOUNT_SELECT)
    }

    override fun initView() {
        super.initView()
        toolbarViewModel.updateToolbar(
            showBack = false,
        )
        infoViewModel.refresh(true)
        multiAccountViewModel.loadAccounts()
        binding.composeView.apply {
            setContent {
                AccountList(multiAccountViewModel)
            }
        }
        // 「アカウントを追加」: the login screen in add mode, unless the account limit is reached.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view leaves RESUMED and restarts on each return, so
            // effects are only handled while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                multiAccountViewModel.eventFlow.collect { events ->
                    val event = events.firstOrNull { it is AddAccountEffect } ?: return@collect
                    multiAccountViewModel.messageSource.consume(event)
                    multiAccountViewModel.accountLimitCheck()
                }
            }
        }
    }
}
