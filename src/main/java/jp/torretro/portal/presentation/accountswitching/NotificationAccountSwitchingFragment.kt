package jp.torretro.portal.presentation.accountswitching

import app.accountswitch.ui.BaseAccountSwitchingFragment
import accountswitch.NotificationAccountSwitching
import app.accountswitch.ui.NotificationAccountSwitchingViewModel
import app.tracking.AnalyticsTracker
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.ComposeBinding
import javax.inject.Inject
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel
import multiaccount.MultiAccountViewModel
import ui.setComposeContent

class NotificationAccountSwitchingFragment : BaseAccountSwitchingFragment() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val portalViewModel by activityViewModels<ToolbarViewModel>()
    /**
     * Activity-scoped, so the accounts loaded here are shared with other fragments in the same
     * activity.
     */
    private val accountSwitchingViewModel by activityViewModels<MultiAccountViewModel>()
    /**
     * Fragment-scoped, so confirmation state is cleared when this fragment is destroyed.
     */
    private val confirmationViewModel by viewModels<NotificationAccountSwitchingViewModel>()

    override fun trackScreenView() {
        analyticsTracker.trackScreen(p(), Screen.MULTI_ACCOUNT_CONFIRMATION)
    }

    override fun onViewCreated() {
        requireBinding().K(this)

        viewModelObserver.observe(confirmationViewModel)
        accountSwitchingViewModel.loadAccounts()

        portalViewModel.updateToolbar(filterAccount = true)

        (requireBinding() as ComposeBinding).composeView.setComposeContent {
            NotificationAccountSwitching(confirmationViewModel, accountSwitchingViewModel)
        }
    }
}
