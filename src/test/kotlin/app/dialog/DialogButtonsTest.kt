/*
 * Shows each dialog fragment in a Robolectric activity whose Hilt lookups are answered by
 * hand-written components, presses a button or Back, and checks callback counts, stored
 * preferences and whether the fragment is gone. The application returns a component that only
 * answers Hilt's FragmentGetContextFix flag. The host activity returns a component whose fragment
 * builder always builds DialogTestFragmentComponent, which gives every dialog the same tracker.
 * Dismissals and fragment transactions are posted to the main looper, so each step must idle it
 * before asserting; show, click and back do this.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.portal.bridge.EmergencyRequiredDialog
import app.portal.bridge.ErrorDialog
import app.portal.bridge.PermissionSettings
import app.push.PushPrefs
import app.tracking.AnalyticsTracker
import app.tracking.ConnectivityHolder
import app.tracking.ErrorMessageMapper
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.verification.EmergencyMessageEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Stands in for PortalApplication's component: Hilt's FragmentGetContextFix entry point. */
class DialogTestApp : android.app.Application(), GeneratedComponentManager<Any> {
    /**
     * Hilt finds the application's component by casting the Application to
     * GeneratedComponentManager; each call returns a new component, which holds no state.
     */
    override fun generatedComponent(): Any = DialogTestAppComponent()
}

class DialogTestAppComponent : GeneratedComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * An empty set supplies no value for the flag, so Hilt uses its own default.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}

class DialogHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The theme is set before super.onCreate so it is in force before anything is inflated;
        // the AppCompat AlertDialog the dialogs build needs an AppCompat-based theme such as this
        // Material one.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        super.onCreate(savedInstanceState)
    }
    /**
     * Hilt fragments attached to this activity reach their fragment component builder through this
     * cast and the entry point below.
     */
    override fun generatedComponent(): Any = DialogHostComponent(this)
}

class DialogHostComponent(val activity: Activity) : GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * The builder ignores which fragment it is given, so every fragment gets the same kind of
     * component, built with this activity as its Context.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        override fun build(): FragmentComponent = DialogTestFragmentComponent(activity)
    }
}

/** Stands in for the core's fragment component: every dialog injector interface sets the tracker. */
class DialogTestFragmentComponent(val context: Context) : FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    FragmentListener, FragmentListenerB, FragmentListenerC, FragmentListenerD, Injectable, FragmentInjector,
    FragmentInjector2, ActivityEventHandler, AuthDialogInjector, AccountScreenInjector, LoginHandler,
    MainScreenInjector, LogoutScreenInjector, ModalInjector, ResultHandler, DialogEventHandler, ConfirmHandler,
    FragmentHandler, CallbackHandler {
    /**
     * One tracker per fragment component; every injection method below assigns this same instance.
     */
    private val tracker = AnalyticsTracker(FirebaseAnalytics.getInstance(context))
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        // The factory's constructor is not public, so it is reached by reflection; with an empty
        // key map and no ViewModelComponentBuilder it has no Hilt view models to build.
        val c = DefaultViewModelFactories.InternalFactoryFactory::class.java.getDeclaredConstructor(
            Map::class.java, ViewModelComponentBuilder::class.java)
        c.isAccessible = true
        return c.newInstance(emptyMap<Class<*>, Boolean>(), null)
    }
    /**
     * Each injector method only sets the shared tracker on the dialog it receives; the interface
     * that declares a method decides which dialog type it serves.
     */
    override fun onEvent(fragment: PermissionRequestDialog) { fragment.analyticsTracker = tracker }
    override fun onEvent(fragment: ConfirmDialog) { fragment.analyticsTracker = tracker }
    override fun onEvent(fragment: MeasurementTimeDialog) { fragment.analyticsTracker = tracker }
    override fun onEvent(fragment: SimpleMessageDialog) { fragment.analyticsTracker = tracker }
    override fun inject(fragment: InfoDialog) { fragment.analyticsTracker = tracker }
    override fun injectInto(d: ConfirmActionDialog) { d.analyticsTracker = tracker }
    override fun inject(fragment: RetryDialog) { fragment.analyticsTracker = tracker }
    override fun handle(d: UrlConfirmDialog) { d.analyticsTracker = tracker }
    override fun injectAuthDialog(dialog: PortalErrorDialog) {
        dialog.analyticsTracker = tracker
        // PortalErrorDialog also gets a message mapper built over the system ConnectivityManager;
        // the !! throws at injection if that service is missing.
        dialog.portalErrorMessage = ErrorMessageMapper(context,
            ConnectivityHolder(context.getSystemService(ConnectivityManager::class.java)!!))
    }
    override fun injectAccount(dialog: AccountDialog) { dialog.analyticsTracker = tracker }
    override fun handle(d: SimpleConfirmDialog) { d.analyticsTracker = tracker }
    override fun injectMain(dialog: ConfirmDialog2) { dialog.analyticsTracker = tracker }
    override fun injectLogout(dialog: SimpleConfirmDialog2) { dialog.analyticsTracker = tracker }
    override fun injectModal(dialog: NotificationPermissionDialog2) { dialog.analyticsTracker = tracker }
    override fun handle(d: MultiAccountActivateDialog) { d.analyticsTracker = tracker }
    override fun handle(d: ForceLogoutDialog) { d.analyticsTracker = tracker }
    override fun handle(d: ReleaseNoticeDialog) { d.analyticsTracker = tracker }
    override fun handle(d: HomeUserDialog) { d.analyticsTracker = tracker }
    override fun handle(d: NotificationPermissionDialog) { d.analyticsTracker = tracker }
}

/**
 * The dialogs' buttons, in a host that stands in for the app's Hilt graph. Only buttons that need no
 * view model are pressed here; the others reach the app's view models.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = DialogTestApp::class)
class DialogButtonsTest {
    private lateinit var activity: DialogHostActivity

    @Before fun setUp() {
        // setup() takes the activity through create, start and resume, so fragment transactions
        // can commit right away.
        activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        // The dialogs write their flags through PushPrefs.prefs, so pointing it at this file lets
        // the tests read those flags back.
        PushPrefs.prefs = activity.getSharedPreferences("dialogs_test", Context.MODE_PRIVATE)
    }

    /**
     * The show transaction is posted, so idle() must run before the dialog exists; the latest
     * dialog is the one just shown, and the cast fails if it is not an AlertDialog.
     */
    private fun show(d: DialogFragment): AlertDialog {
        d.show(activity.supportFragmentManager, "t"); idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
    /**
     * Robolectric's paused main looper runs posted work only when idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Idling after the click lets the dismissal and any posted callback finish before the asserts.
     */
    private fun AlertDialog.click(which: Int) { getButton(which).performClick(); idle() }
    private fun AlertDialog.back() {
        // Dialog starts tracking Back on key down and acts on the matching key up, so both events
        // are sent.
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); idle()
    }
    /**
     * Every show uses the tag "t", so this holds only when no fragment with that tag remains.
     */
    private val gone get() = activity.supportFragmentManager.findFragmentByTag("t") == null

    @Test fun simpleMessageOkRunsOnOk() {
        var ok = 0
        // The positive button runs the lambda exactly once and removes the fragment.
        show(SimpleMessageDialog { ok++ }).click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, ok); assertTrue(gone)
    }

    @Test fun infoOkRunsOnDismiss() {
        var n = 0
        // One OK press counts exactly once and leaves no fragment behind.
        show(InfoDialog { n++ }).click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, n); assertTrue(gone)
    }

    @Test fun confirmOkConfirmsAndCancelOnlyCloses() {
        var n = 0
        show(ConfirmDialog { n++ }).click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, n)
        // A second dialog is cancelled: n stays 1, so the negative button closes without running
        // the lambda.
        show(ConfirmDialog { n++ }).click(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, n); assertTrue(gone)
    }

    @Test fun permissionSettingsOpensPermissionDialog() {
        val notification = PermissionSettings("android.permission.POST_NOTIFICATIONS")
        // dialogFor turns the notification PermissionSettings into a dialog that shows the
        // notification message.
        var d = show(dialogFor(activity, notification)!!)
        assertEquals(activity.getString(jp.torretro.portal.R.string.permission_request_message_notification),
            d.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The neutral button stores true under key_post_notification_request, read with default
        // false so true proves the write, and closes the dialog.
        d.click(DialogInterface.BUTTON_NEUTRAL)
        assertTrue(PushPrefs.prefs.getBoolean("key_post_notification_request", false)); assertTrue(gone)
        // For the storage permission the neutral button is GONE, while the negative one still
        // closes the dialog.
        d = show(dialogFor(activity, PermissionSettings("android.permission.WRITE_EXTERNAL_STORAGE"))!!)
        assertEquals(android.view.View.GONE, d.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        d.click(DialogInterface.BUTTON_NEGATIVE); assertTrue(gone)
        // Back also dismisses the notification dialog.
        show(dialogFor(activity, notification)!!).back(); assertTrue(gone)
    }

    @Test fun measurementTimeOkAndBackRunOnDismiss() {
        var n = 0
        show(MeasurementTimeDialog { n++ }).click(DialogInterface.BUTTON_POSITIVE)
        // OK on one dialog and Back on another each run the lambda once, so n ends at 2.
        show(MeasurementTimeDialog { n++ }).back()
        assertEquals(2, n); assertTrue(gone)
    }

    @Test fun noticeDialogsStoreTheirFlags() {
        var n = 0
        show(ConfirmActionDialog { n++ }.withMessage("t", "m")).click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, n)
        // After a positive press, key_activate_multi_account_pr_dialog reads false despite the
        // default true, so the dialog wrote it.
        show(MultiAccountActivateDialog { n++ }.withMessage("t", "m")).click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(2, n)
        assertEquals(false, PushPrefs.prefs.getBoolean("key_activate_multi_account_pr_dialog", true))
        // The release notice stores the given modified-at value under key_notice_release_date
        // followed by the first 16 characters of the hash id from its arguments.
        show(ReleaseNoticeDialog().apply {
            arguments = android.os.Bundle().apply {
                putString("key_hash_user_id", "a1f3c9e07b2d4e6f8a1f"); putString("key_modified_at", "2026-02-02")
            }
        }).click(DialogInterface.BUTTON_POSITIVE)
        assertEquals("2026-02-02", PushPrefs.prefs.getString("key_notice_release_date" + "a1f3c9e07b2d4e6f", null))
    }

    @Test fun portalErrorRetriesAndRunsDismissActionOnBack() {
        var retried = 0; var dismissed = 0
        // A Timeout ErrorDialog becomes a dialog whose positive button reads common_retry;
        // pressing it runs the retry lambda once.
        val d = show(dialogFor(activity, ErrorDialog(PortalError.Timeout) { retried++ })!!)
        assertEquals(activity.getString(jp.torretro.portal.R.string.common_retry), d.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        d.click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, retried)
        // Built directly with an Offline error, Back runs the dismissAction once and removes the
        // fragment.
        show(PortalErrorDialog.newInstance(PortalError.Offline, dismissAction = { dismissed++ })).back()
        assertEquals(1, dismissed); assertTrue(gone)
    }

    @Test fun portalErrorContentsWithButtonEventsCanBeSaved() {
        // The saved state of an activity in the background is parcelled, the dialog's arguments too.
        val contents = PortalErrorDialog.DialogContents("T", "M", "Retry", positiveButtonEvent = { })
        // The test passes when writing the arguments, event lambda included, to a Parcel throws
        // nothing; recycle returns the parcel to the pool.
        val arguments = PortalErrorDialog.newInstance(PortalError.Timeout, contents).requireArguments()
        android.os.Parcel.obtain().apply { writeBundle(arguments); recycle() }
    }

    @Test fun emergencyYesFinishesWhenNotLaunching() {
        // With this entity the negative button is visible, and the positive button finishes the
        // host activity.
        val emergency = EmergencyMessageEntity(true, "T", "M", "https://example.com/e", false)
        val d = show(dialogFor(activity, EmergencyRequiredDialog(emergency))!!)
        assertEquals(android.view.View.VISIBLE, d.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        d.click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test fun forceLogoutOkWithoutForceOnlyCloses() {
        // With the final argument false, OK only removes the fragment; nothing else is checked.
        show(ForceLogoutDialog.newInstance("t", "m", false)).click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(gone)
    }
}
