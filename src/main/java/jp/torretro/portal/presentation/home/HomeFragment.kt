/*
 * The home screen fragment: on start it checks the activity intent for a notice-list or stopwatch
 * route, and otherwise sets up the toolbar, resets home state and hosts the Compose HomeScreen.
 * Main, toolbar, info and multi-account view models are shared with the activity, while
 * HomeViewModel belongs to this fragment. The subscribe, in-app review and snackbar collectors run
 * only while the view is started. The notification permission is requested from onCreate unless
 * saved state shows it was already asked, and back presses finish the activity only between
 * onResume and onPause.
 */
package jp.torretro.portal.presentation.home

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManager
import app.home.callbacks.HomeFragmentBase
import app.home.callbacks.InAppReviewCollector
import app.home.callbacks.LogoutDialog
import app.home.callbacks.SnackbarEventCollector
import app.home.callbacks.SubscribeEventCollector
import app.home.callbacks.sendDisplayHomeEventLog
import app.portal.bridge.PermissionSettings
import infopager.InfoViewModel
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import multiaccount.MultiAccountViewModel
import multiaccount.accountConfirmationCountUp
import app.portal.PermissionRequester
import app.push.PushPrefs
import app.tracking.AnalyticsTracker

class HomeFragment : HomeFragmentBase() {

    /**
     * Dismissed in onStop so a shown snackbar does not stay up once the screen is no longer
     * visible.
     */
    var snackbar: Snackbar? = null

    val mainViewModel: MainViewModel by activityViewModels()
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    val infoViewModel: InfoViewModel by activityViewModels()
    val multiAccountViewModel: MultiAccountViewModel by activityViewModels()
    val homeViewModel: HomeViewModel by viewModels()

    /**
     * registerForActivityResult must run before the fragment is created, so the requester is
     * built with the fragment.
     */
    private val requestPermission = PermissionRequester(this, "android.permission.POST_NOTIFICATIONS")

    lateinit var activityFragmentManager: FragmentManager
    /**
     * Must be assigned before trackScreen or the stopwatch observer runs; reading an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var reviewManager: ReviewManager

    /**
     * Enabled from the start, but it only takes effect while registered, which is from onResume
     * until onPause.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back on this screen leaves the app rather than popping the back stack.
            activity?.finish()
        }
    }

    /** Runs [block] while the view is started (again after each stop). */
    private fun collectWhileStarted(block: suspend CoroutineScope.() -> Unit) {
        // Each call launches a new coroutine in the view's scope, so the whole repeat loop ends
        // when the view is destroyed, and calling this twice with one collector runs it twice.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    override fun initView() {
        super.initView()
        // Started before the intent checks, so it runs on both early-return paths, unlike the
        // review and snackbar collectors at the end.
        collectWhileStarted { SubscribeEventCollector(this@HomeFragment).invoke() }
        activity?.also { activity ->
            activity.intent?.also { intent ->
                multiAccountViewModel.loadAccounts()
                // With no argument the id falls back to Int.MIN_VALUE, which the lookup below does
                // not match unless the extras hold that exact value under the key "-2147483648".
                val userId = arguments?.getInt(KEY_RECEIVE_NOTIFICATION_USER_ID) ?: Int.MIN_VALUE
                // The extras are keyed by the user id itself, and Bundle.getInt gives 0 for a
                // missing key, so this is null only when there are no extras; e.g. id 5 matches
                // only when the extra "5" holds 5.
                val activateInfoScreen = intent.extras?.getInt("$userId")
                if (
                    intent.getBooleanExtra(KEY_ACTIVATE_INFO_SCREEN, false) &&
                    activateInfoScreen != null &&
                    userId == activateInfoScreen
                ) {
                    multiAccountViewModel.accountConfirmationCountUp()
                    // Whatever the reload ends with, the push-notification path follows: the
                    // notifications are refetched and the notice list opens.
                    homeViewModel.reloadHome().invokeOnCompletion {
                        homeViewModel.uiEventSink.post(LogoutDialog)
                    }
                    // Returning here skips the toolbar setup, resetHomeState, the Compose content
                    // and the review and snackbar collectors.
                    return
                } else if (intent.extras?.getString("stopwatch_notification") == "stopwatch_notification") {
                    mainViewModel.setStopwatchVisible(true, null)
                    homeViewModel.reloadHome()
                    // Once the menus are read, the study site opens (it leads on to the
                    // stopwatch). Tied to viewLifecycleOwner, so the observer is dropped when the
                    // view is destroyed.
                    homeViewModel.uiStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
                        analyticsTracker.logLabeledEvent(Event.STOPWATCH_NOTIFICATION_CLICK, null)
                        // The click event is logged for every emitted state, while menuSelect runs
                        // only for states that carry a stopwatchNavigate value.
                        state.stopwatchNavigate?.let {
                            homeViewModel.menuSelect(it, mainViewModel.uiState.value.stopwatch, false)
                        }
                    }
                    // Consume the extra so it is handled only once
                    intent.removeExtra("stopwatch_notification")
                    // Same as the branch above, the rest of initView is skipped for this route.
                    return
                }
            }
        }
        toolbarViewModel.updateState(
            title = getString(R.string.title_info),
            showToolbar = true,
            showBack = false,
            showLogo = true,
            showActions = false,
        )
        resetHomeState()
        binding.composeView.setContent {
            HomeScreen(
                homeViewModel = homeViewModel,
                mainViewModel = mainViewModel,
                multiAccountViewModel = multiAccountViewModel,
            )
        }
        collectWhileStarted { InAppReviewCollector(this@HomeFragment).invoke() }
        collectWhileStarted { SnackbarEventCollector(this@HomeFragment).collect() }
    }

    /**
     * Each call reloads home and registers one more badge observer, which is dropped when the view
     * is destroyed.
     */
    fun resetHomeState() {
        homeViewModel.reloadHome()
        toolbarViewModel.updateState(showTitle = false)
        mainViewModel.setStopwatchVisible(true, null)
        // The toolbar's notification badge follows the unread notifications.
        infoViewModel.uiStateLiveData.observe(viewLifecycleOwner) { hasBadge: Boolean ->
            toolbarViewModel.updateState(hasNotification = hasBadge)
        }
        // Clearing the arguments makes a later initView read no user id, so the notice-list route
        // is not taken again from stale arguments.
        arguments?.clear()
    }

    override fun trackScreen() {
        analyticsTracker.trackScreen(activity, Screen.HOME)
    }

    /**
     * Android13以上の場合のみ通知パーミッションの依頼をする。
     */
    fun requestNotificationPermission() {
        // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS is a runtime permission; on
        // older devices nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Denied for good: the activity offers the app's notification settings.
            requestPermission.requestPermission(null, null) {
                homeViewModel.eventDispatcher.send(PermissionSettings("android.permission.POST_NOTIFICATIONS"))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written as true on every save, so any recreation from saved state, such as after a
        // rotation, skips the request in onCreate.
        outState.putBoolean(KEY_IS_REQUEST_POST_NOTIFICATIONS, true)
    }

    override fun onResume() {
        super.onResume()
        // Launched in the view model's scope, so the display log can finish even if the fragment
        // pauses; one log is sent per resume.
        homeViewModel.viewModelScope.launch { homeViewModel.sendDisplayHomeEventLog() }
        // Bound to the view lifecycle and removed in onPause, so screens shown over this one keep
        // their own back handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressCallback,
        )
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.remove()
    }

    override fun onStop() {
        super.onStop()
        // Set on the companion at every stop, so it is shared by all HomeViewModel users, not just
        // this instance.
        HomeViewModel.isLoaded = true
        snackbar?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skip the request when the saved state shows it was already made
        if (!PushPrefs.isFirstStart() &&
            (savedInstanceState == null || !savedInstanceState.getBoolean(KEY_IS_REQUEST_POST_NOTIFICATIONS))
        ) {
            requestNotificationPermission()
        }
    }

    companion object {
        private const val KEY_RECEIVE_NOTIFICATION_USER_ID = "KEY_RECEIVE_NOTIFICATION_USER_ID"
        private const val KEY_ACTIVATE_INFO_SCREEN = "KEY_ACTIVATE_INFO_SCREEN"
        private const val KEY_IS_REQUEST_POST_NOTIFICATIONS = "is_request_post_notifications"
    }
}
