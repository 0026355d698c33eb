package jp.torretro.portal.presentation.home

import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import app.databinding.ComposeBinding
import app.home.callbacks.HomeActionHandler
import app.home.callbacks.HomeErrorHandler
import app.home.callbacks.HomeFragmentBase
import app.home.callbacks.InAppReviewCollector
import app.home.callbacks.SendDisplayHomeEventLogCoroutine
import app.home.callbacks.SnackbarEventCollector
import app.home.callbacks.SubscribeEventCollector
import app.home.callbacks.WebViewUiHandler
import app.host.FragmentManagerCompat
import infopager.InfoViewModel
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Screen
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.ToolbarViewModel
import kotlinx.coroutines.launch
import lifecycleutil.collectFlowData
import multiaccount.AccountConfirmationCountUpCoroutine
import multiaccount.MultiAccountViewModel
import app.portal.PermissionRequester
import app.push.PushPrefs
import app.stopwatch.ui.EventHandler
import app.tracking.AnalyticsTracker

class HomeFragment : HomeFragmentBase() {

    var snackbar: Snackbar? = null

    val stopwatchViewModel: MainViewModel by activityViewModels()
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    private val sharedViewModel: InfoViewModel by activityViewModels()
    val infoViewModel: MultiAccountViewModel by activityViewModels()
    val homeViewModel: HomeViewModel by viewModels()

    lateinit var requestPermission: PermissionRequester

    lateinit var activityFragmentManager: FragmentManagerCompat
    lateinit var analyticsTracker: AnalyticsTracker

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback disables itself and finishes the activity, so back on this screen
            // leaves the app rather than popping the back stack.
            isEnabled = false
            activity?.finish()
        }
    }

    override fun onSetup() {
        collectFlowData(this, SubscribeEventCollector(this, null))
        activity?.also { activity ->
            activity.intent?.also { intent ->
                infoViewModel.loadAccounts()
                // Int.MIN_VALUE is used only when the fragment has no arguments. Bundle.getInt
                // gives 0 for a missing key.
                val userId = arguments?.getInt(KEY_RECEIVE_NOTIFICATION_USER_ID) ?: Int.MIN_VALUE
                // The extra is looked up under the user id as a string. It is null only when the
                // intent has no extras at all.
                val activateInfoScreen = intent.extras?.getInt("$userId")
                // The info screen path runs only when the flag is set and the extra stored under
                // the user id equals that id.
                if (
                    intent.getBooleanExtra(KEY_ACTIVATE_INFO_SCREEN, false) &&
                    activateInfoScreen != null &&
                    userId == activateInfoScreen
                ) {
                    infoViewModel.viewModelScope.launch(
                        block = AccountConfirmationCountUpCoroutine(infoViewModel, null)
                    )
                    homeViewModel.reloadHome().subscribe(HomeErrorHandler(homeViewModel))
                    // Returning here skips the toolbar setup, the Compose content and the review
                    // and snackbar collectors.
                    return
                } else if (intent.extras?.getString("stopwatch_notification") == "stopwatch_notification") {
                    stopwatchViewModel.setStopwatchVisible(true, null)
                    homeViewModel.reloadHome()
                    // Tied to viewLifecycleOwner, so the observer is dropped when the view is
                    // destroyed.
                    homeViewModel.uiStateFlow.asLiveData().observe(viewLifecycleOwner, EventHandler(1, this, homeViewModel))
                    // Consume the extra so it is handled only once
                    intent.removeExtra("stopwatch_notification")
                    return
                }
            }
        }
        toolbarViewModel.updateState(
            getString(R.string.title_info),
            true,
            false,
            isLogoVisible = true,
            isActionVisible = false,
        )
        resetHomeState()
        (composeBinding() as ComposeBinding).composeView.apply {
            setContent {
                HomeScreen(
                    homeViewModel = homeViewModel,
                    stopwatchViewModel = stopwatchViewModel,
                    infoViewModel = infoViewModel,
                )
            }
        }
        collectFlowData(this, InAppReviewCollector(this, null))
        collectFlowData(this, SnackbarEventCollector(this, null))
    }

    fun resetHomeState() {
        homeViewModel.reloadHome()
        toolbarViewModel.updateState(isTitleVisible = false)
        stopwatchViewModel.setStopwatchVisible(true, null)
        sharedViewModel.uiStateLiveData.observe(viewLifecycleOwner, WebViewUiHandler(this, 0))
        // Clearing the arguments stops a later setup from reading the notification user id again.
        arguments?.clear()
    }

    override fun trackScreen() {
        analyticsTracker.logScreen(activity, Screen.HOME)
    }

    /**
     * Android13以上の場合のみ通知パーミッションの依頼をする。
     */
    fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, no request is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission.requestPermission(null, null, HomeActionHandler(this, 0))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is always written as true, so any recreated instance skips the permission request
        // in onCreate.
        outState.putBoolean(KEY_IS_REQUEST_POST_NOTIFICATIONS, true)
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.viewModelScope.launch(block = SendDisplayHomeEventLogCoroutine(homeViewModel, null))
        // Added on every resume and removed on pause, so back handling is active only while this
        // fragment is resumed.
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
        // This is a companion flag, so it outlives this fragment instance.
        HomeViewModel.isLoaded = true
        snackbar?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestPermission = PermissionRequester(this, "android.permission.POST_NOTIFICATIONS")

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
