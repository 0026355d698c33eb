package jp.torretro.portal.presentation.multiaccount

import accountselect.AccountList
import accountselect.BaseMultiAccountSelectFragment
import accountselect.MultiAccountViewModel
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.databinding.ComposeBinding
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
                // Disabled first so a further back press while finishing goes to other callbacks
                // instead of calling finish again.
                isEnabled = false
                // アプリを閉じる
                activity?.finish()
            }
        }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume and removed in onPause, so back finishes the activity only while
        // this screen is in front; viewLifecycleOwner also drops it when the view is destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun trackScreen() {
        analyticsTracker.logScreenView(activity, Screen.MULTI_ACCOUNT_SELECT)
    }

    override fun setupView() {
        toolbarViewModel.configure(
            showBack = false,
        )
        infoViewModel.refresh(true)
        (binding as ComposeBinding).composeView.apply {
            setContent {
                AccountList(multiAccountViewModel)
            }
        }
    }
}
