/*
 * Records the multi-account confirmation screen and renders a Compose account-switching view. The
 * view is driven by a view model scoped to this fragment and an account view model scoped to the
 * activity; a second activity view model holds the toolbar state.
 */
package jp.torretro.portal.presentation.accountswitching

import app.accountswitch.ui.BaseAccountSwitchingFragment
import app.accountswitch.ui.NotificationAccountSwitching
import app.accountswitch.ui.NotificationAccountSwitchingViewModel
import app.tracking.AnalyticsTracker
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import javax.inject.Inject
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel
import multiaccount.MultiAccountViewModel

class NotificationAccountSwitchingFragment : BaseAccountSwitchingFragment() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val portalViewModel by activityViewModels<ToolbarViewModel>()
    /**
     * Activity-scoped, so the loaded accounts are shared with the host activity and its other
     * fragments.
     */
    private val accountSwitchingViewModel by activityViewModels<MultiAccountViewModel>()
    /**
     * Fragment-scoped, so its state is dropped when this fragment is destroyed.
     */
    private val confirmationViewModel by viewModels<NotificationAccountSwitchingViewModel>()

    override fun trackScreen() {
        analyticsTracker.trackScreen(activity, Screen.MULTI_ACCOUNT_CONFIRMATION)
    }

    override fun initView() {
        super.initView()
        // Loads both accounts on each resume of the view.
        viewLifecycleOwner.lifecycle.addObserver(confirmationViewModel)
        accountSwitchingViewModel.loadAccounts()

        portalViewModel.updateToolbar(filterAccount = true)

        binding.composeView.setContent {
            NotificationAccountSwitching(confirmationViewModel, accountSwitchingViewModel)
        }
    }
}
