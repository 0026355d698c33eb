/*
 * Hosts the portal screen: a bottom Compose tool bar and a top loading overlay, both drawn from
 * view-model state flows, around a navigation host. While the activity is started, tool-bar state
 * also drives view visibility and status-bar colours, and MainViewModel's events are collected in
 * the same window. Orientation changes, creation and destruction are forwarded to MainViewModel.
 * The local profile entity is saved to the instance state and restored into the profile store
 * after recreation. The notification receiver is registered only between onResume and onPause.
 */
package jp.torretro.portal.presentation

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import app.databinding.ConstraintComposeBinding
import app.dialog.PortalErrorDialog
import app.portal.ProgressIndicatorScreen
import app.portal.bridge.BaseActivity

import com.google.android.play.core.review.ReviewManagerFactory

import download.receiver.MainActivityReceiver

import infopager.InfoViewModel

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.portal.R

import kotlinx.coroutines.launch

class PortalMainActivity : BaseActivity<ConstraintComposeBinding>() {
    val mainViewModel: MainViewModel by viewModels()
    val portalViewModel: ToolbarViewModel by viewModels()

    /** Refreshes the notices when a push message arrives while the app is shown (MainActivityReceiver). */
    val profileViewModel: Lazy<InfoViewModel> = viewModels()

    /** Set by the activity component's inject(PortalMainActivity). */
    lateinit var localBroadcastManager: LocalBroadcastManager

    /** Set by the activity component's inject(PortalMainActivity). */
    lateinit var notificationReceiver: MainActivityReceiver

    /**
     * Looks the host fragment up on every access, so it must not be read before the layout holding
     * nav_host_fragment exists, or the cast fails.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Any exception from startActivity, such as no app handling the intent, shows a general
     * "cannot open" error dialog instead of crashing.
     */
    fun startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            val errorDialog = PortalErrorDialog.newInstance(
                PortalError.GeneralError(
                    R.string.general_error_cannot_open_title,
                    R.string.general_error_cannot_open_message,
                )
            )
            errorDialog.show(supportFragmentManager, "a")
        }
    }

    override fun attachBaseContext(base: Context) {
        // The default font comes from a string resource, and AppCompatTextView is mapped to
        // textViewStyle so its instances pick up that font too.
        val viewPump = ViewPump.builder()
            .addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath(base.getString(R.string.typeface_default_font))
                        .addCustomStyle(AppCompatTextView::class.java, android.R.attr.textViewStyle)
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            )
            .build()
        // ViewPump.init is process-wide and must run before the base context is wrapped, so that
        // views inflated through this activity get the interceptor.
        ViewPump.init(viewPump)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    override fun setupContent() {
        binding.composeBottom.setContent {
            val portalUiState = portalViewModel.uiState.collectAsStateWithLifecycle()
            PortalToolBar(portalUiState.value, portalViewModel)
        }
        binding.composeTop.setContent {
            val loadingState = mainViewModel.loadingState.collectAsStateWithLifecycle()
            // The overlay is composed only while isShowing is true; otherwise the top compose view
            // draws nothing.
            if (loadingState.value.isShowing) {
                ProgressIndicatorScreen()
            }
        }
        mainViewModel.handleVerticalScreen(resources.displayMetrics.widthPixels)
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity stops and restarted on each start,
            // so no state or event is handled in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { portalViewModel.uiState.collect { showToolbarState(it) } }
                launch { PortalEventCollector(this@PortalMainActivity, mainViewModel.uiEvents).collect() }
            }
        }
    }

    /** The tool bar and overlay views and the status bar follow each new tool-bar state. */
    private fun showToolbarState(state: ToolbarViewModel.UiState) {
        binding.composeBottom.isVisible = state.isToolbarVisible
        binding.divider.isVisible = state.isOverlayVisible
        // Light status bar (dark icons) while the tool bar is hidden, dark one (light icons) while it shows.
        val statusBarColorRes = if (state.isToolbarVisible) {
            // Visible tool bar with overlay gives status_bar_overlay, visible without overlay
            // gives status_bar_tab_bar, and a hidden tool bar gives status_bar_no_tab_bar whatever
            // the overlay flag says.
            if (state.isOverlayVisible) R.color.status_bar_overlay else R.color.status_bar_tab_bar
        } else R.color.status_bar_no_tab_bar
        window.statusBarColor = ContextCompat.getColor(this, statusBarColorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !state.isToolbarVisible
    }

    /** Runs the Play in-app review flow; afterwards the study-record count starts again from 0. */
    fun launchAppReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        // If the request fails or the activity is finishing, no flow is launched and
        // onAppReviewShown is not called.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && !isFinishing) {
                // The completion listener runs whether launching succeeded or not, so the view
                // model is told in both cases.
                reviewManager.launchReviewFlow(this, request.result).addOnCompleteListener {
                    mainViewModel.onAppReviewShown()
                }
            }
        }
    }

    override val layoutResId: Int
        // main_acvitity is the same layout under another name; the binding mapper knows this one.
        get() = R.layout.activity_portal_main

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards every handled orientation change.
        mainViewModel.handleConfigurationChanged(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores only after recreation, and only when the repository has lost its in-memory
        // profile, so an existing profile is never overwritten.
        if (savedInstanceState != null && mainViewModel.profileRepository.localProfileEntity == null) {
            val profileEntity =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(
                        Key.PROFILE_ENTITY,
                        ProfileEntity::class.java,
                    )
                } else {
                    // On older APIs the untyped lookup is cast, which throws if another type was
                    // stored under this key.
                    @Suppress("DEPRECATION")
                    savedInstanceState.getSerializable(
                        Key.PROFILE_ENTITY,
                    ) as ProfileEntity?
                }
            profileEntity?.let {
                mainViewModel.profileStore.saveProfileEntity(it)
            }
        }
        // Sends the starting orientation on every create, since onConfigurationChanged only covers
        // later changes.
        mainViewModel.handleConfigurationChanged(resources.configuration.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.handleActivityDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so broadcasts sent while paused are not
        // received.
        localBroadcastManager.unregisterReceiver(notificationReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Listens only for local broadcasts with the "fcm_notification" action.
        localBroadcastManager.registerReceiver(
            notificationReceiver,
            IntentFilter("fcm_notification"),
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when there is no local profile, and the restore in onCreate then
        // reads null and saves nothing.
        mainViewModel.profileRepository.localProfileEntity?.let {
            outState.putSerializable(Key.PROFILE_ENTITY, it)
        }
    }

    /**
     * The one key shared by onSaveInstanceState and onCreate.
     */
    object Key {
        const val PROFILE_ENTITY: String = "profile_entity"
    }
}
