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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.portal.bridge.BaseActivity
import base.LoadingState
import base.MainEventCollector

import config.PortalConfig

import databinding.MainAcvitityBinding

import dialog.ErrorDialogFragment

import extension.launchOnStarted

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.portal.R

import loading.LoadingIndicator

import notification.NotificationReceiver

import profile.ProfileViewModel

class PortalMainActivity : BaseActivity<MainAcvitityBinding>() {
    private val mainViewModel: MainViewModel by viewModels()
    private val portalViewModel: PortalViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by viewModels()
    lateinit var localBroadcastManager: LocalBroadcastManager
    lateinit var notificationReceiver: NotificationReceiver

    override fun isPortalEnabled(): Boolean {
        return PortalConfig.from(this).isEnabled
    }

    /**
     * Any failure to launch, such as no matching activity, shows an error dialog instead of
     * crashing.
     */
    fun startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            val errorDialog = ErrorDialogFragment.newInstance(PortalError.GeneralError(2132017349, 2132017348))
            errorDialog.show(supportFragmentManager, "a")
        }
    }

    /**
     * The font path is read from the incoming base context. Every view this activity inflates then
     * goes through the Calligraphy interceptor.
     */
    override fun attachBaseContext(base: Context) {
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
        super.attachBaseContext(ViewPumpContextWrapper(base, viewPump))
    }

    override fun setupContent() {
        this.binding.run {
            activity = this@PortalMainActivity
            displayMode(mainViewModel)
            toolBar.setContent {
                val portalUiState = portalViewModel.uiState.collectAsStateWithLifecycle()
                // Visibility is set inside the composition so it follows each new ui state.
                this@run.toolBar.isVisible = portalUiState.value.tabBar
                this@run.overlay.isVisible = portalUiState.value.runOverlay
                val window = window
                // Dark status bar icons while the tab bar shows, light ones when it is hidden.
                val isLightStatusBar = !portalUiState.value.tabBar
                // Status bar colour: overlay / tool bar shown / tool bar hidden
                val statusBarColorRes = if (portalUiState.value.tabBar) {
                    if (portalUiState.value.runOverlay) 2131100428 else 2131099702
                } else 2131099703
                val statusBarColor = ContextCompat.getColor(window.context, statusBarColorRes)
                window.setStatusBarColor(statusBarColor)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBar
                if (portalUiState.value.tabBar) {
                    PortalToolBar(portalUiState.value, portalViewModel)
                }
            }
            loadingView.setContent {
                val mainUiState = mainViewModel.loadingState.collectAsStateWithLifecycle(LoadingState(false))
                if (mainUiState.value.isShowing) {
                    LoadingIndicator()
                }
            }
            // Passes the current screen width in pixels.
            mainViewModel.handleVerticalScreen(resources.displayMetrics.widthPixels)
            launchOnStarted(this@PortalMainActivity, MainEventCollector(this@PortalMainActivity, null))
            launchOnStarted(this@PortalMainActivity, PortalEventCollector(this@PortalMainActivity, null))
        }
    }

    override val layoutResId: Int
        get() = R.layout.main_acvitity

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mainViewModel.handleConfigurationChanged(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A profile still held in memory wins over the saved copy, so the bundle is only read
            // when the repository is empty.
            if (mainViewModel.profileRepository.localProfileEntity != null) return
            val profileEntity =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(
                        Key.PROFILE_ENTITY,
                        ProfileEntity::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getSerializable(
                        Key.PROFILE_ENTITY,
                    ) as ProfileEntity?
                }
            // Nothing is stored when onSaveInstanceState had no profile, so a missing key is
            // skipped here.
            profileEntity?.let {
                mainViewModel.profileStore.saveProfileEntity(it)
            }
        }
        // Reports the starting orientation, because onConfigurationChanged only fires on later
        // changes.
        mainViewModel.handleConfigurationChanged(resources.configuration.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.handleActivityDestroyed()
    }

    override fun onPause() {
        super.onPause()
        localBroadcastManager.unregisterReceiver(notificationReceiver)
    }

    /**
     * The receiver is only registered while resumed, matched by the unregister in onPause. Both
     * lateinit fields must be assigned before this runs.
     */
    override fun onResume() {
        super.onResume()
        localBroadcastManager.registerReceiver(
            notificationReceiver,
            IntentFilter("fcm_notification"),
        )
    }

    /**
     * Writes the key only when a profile exists, so onCreate must treat it as optional.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mainViewModel.profileRepository.localProfileEntity?.let {
            outState.putSerializable(Key.PROFILE_ENTITY, it)
        }
    }

    object Key {
        const val PROFILE_ENTITY: String = "profile_entity"
    }
}
