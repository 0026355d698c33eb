/*
 * Hosts the info pager screen in a fragment. It sets a titled toolbar with only a back button and
 * renders InfoPagerRoute in a Compose view, bound to an activity-scoped InfoViewModel. It also
 * reports the screen to analytics. While the fragment is resumed, it registers a back-press
 * callback. That callback hands the activity's info-screen flag to the previous back stack entry
 * before letting the back press continue.
 */
package jp.torretro.portal.presentation.info

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import infopager.HiltInfoPagerBase
import infopager.InfoPagerRoute
import infopager.InfoViewModel
import javax.inject.Inject
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.ToolbarViewModel
import app.tracking.AnalyticsTracker

class InfoPagerFragment : HiltInfoPagerBase() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val infoViewModel: InfoViewModel by activityViewModels()

    private val topBarViewModel: ToolbarViewModel by activityViewModels()

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // This is null when the fragment has no activity, and then null is written to the
            // saved state.
            val currentBackResult = activity
                ?.intent
                ?.getBooleanExtra(
                    "KEY_ACTIVATE_INFO_SCREEN",
                    false
                )

            // Pass the flag to the previous back stack entry that is not a graph
            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set("is_show_app_review_account_confirmation", currentBackResult)
            // Disabling first makes the re-dispatched back press below skip this callback instead
            // of calling it again.
            isEnabled = false
            activity?.run {
                // Clearing the extra means a later read of the flag on this intent returns the
                // default, false.
                intent.removeExtra("KEY_ACTIVATE_INFO_SCREEN")
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The callback is detached while the fragment is paused and attached again in onResume, so
        // it only acts on a resumed screen.
        backPressCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        activity?.run {
            // Binding to viewLifecycleOwner also drops the callback when the view is destroyed.
            onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressCallback
            )
        }
    }

    override fun trackScreen() {
        analyticsTracker.trackScreen(activity, Screen.INFO_DELIVERY)
    }

    override fun initView() {
        super.initView()
        val title = getString(R.string.title_info_screen)
        topBarViewModel.updateToolbar(
            title = title,
            showBack = true,
            showClose = false,
            showMenu = false,
            showToolbar = true
        )
        binding.composeView.setContent {
            InfoPagerRoute(
                infoViewModel = infoViewModel
            )
        }
    }
}
