/*
 * Drives PortalMessagingService under Robolectric with data messages and new tokens, then checks
 * the posted notifications, their content intents, the local refresh broadcasts, and what the
 * server and preferences hold afterwards. setUp points both preference holders at plain shared
 * preferences and collects every ACTION_REFRESH broadcast into broadcasts. service() builds a
 * service whose fields are set by hand, optionally wiring use cases from a DI component the test
 * built. The token test starts one PortalServer the first time it runs and keeps it in the
 * companion, so later runs in the class reuse it until stop() shuts it down.
 */
package app.messaging

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.portal.bridge.SingletonComponentImpl
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs
import appcontext.ContextModule
import appmodule.ApplicationModule
import cache.CacheModule
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.auth.RegisterDeviceTokenUseCase
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.UserId
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalMainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.PortalServer
import java.net.URI

/** Push messages: the notification and the in-app refresh; a new token registered for the current account. */
@RunWith(RobolectricTestRunner::class)
class PortalMessagingServiceTest {
    companion object {
        /**
         * Kept in the companion because JUnit makes a new test instance per test; it stays null
         * until the token test first needs a server.
         */
        private var server: PortalServer? = null

        /**
         * Runs once after every test of the class has finished, and clears the field so a later
         * run of the class starts a fresh server.
         */
        @AfterClass @JvmStatic
        fun stop() { server?.stop(); server = null }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val broadcasts = mutableListOf<Intent>()

    @Before
    fun setUp() {
        // Both holders are assigned before any service is built, so whatever the service stores
        // lands in plain preferences under these two names.
        PushPrefs.prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE)
        EncryptedPrefsFactory.prefs = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE)
        // Only intents with ACTION_REFRESH reach the list, so its size is the number of in-app
        // refreshes the service sent.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { broadcasts += intent }
        }, IntentFilter(PortalMessagingService.ACTION_REFRESH))
    }

    /** The service as the system starts it, its fields set here instead of by the DI root. */
    private fun service(component: SingletonComponentImpl? = null): PortalMessagingService {
        // buildService only constructs the instance, so the fields below are set before create()
        // runs onCreate.
        val controller = Robolectric.buildService(PortalMessagingService::class.java)
        controller.get().apply {
            // Set before create(), so onCreate already sees it; the use-case fields are supplied
            // only when a component is passed.
            injected = true
            component?.let {
                // Each use case wraps the component's own repositories, the same ones the token
                // test reads back afterwards.
                registerDeviceTokenUseCase = RegisterDeviceTokenUseCase(it.launchRepository)
                getCurrentAccountUseCase = GetCurrentAccountUseCase(it.multiAccountRepository)
                saveAccountUseCase = SaveAccountUseCase(it.multiAccountRepository, it.stopwatchRepository)
            }
        }
        // create() runs onCreate, and the instance it returns is the one that receives the
        // delivered message or token.
        return controller.create().get()
    }

    /**
     * The NotificationManager shadow lists every notification posted during this test.
     */
    private fun postedNotifications() =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun messageShowsNotificationThatOpensTheUsersNotificationsAndRefreshesTheOpenApp() {
        // user_id travels as the string "42"; the assertions expect it back as the int 42, both in
        // the content intent and in the broadcast.
        FirebaseMessaging.deliver(service(), mapOf("user_id" to "42", "title" to "New delivery", "message" to "Homework"))
        // Runs any work the service posted to the main looper, so the notification and the
        // broadcast exist before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if no notification or more than one was posted for this message.
        val notification = postedNotifications().single()
        assertEquals(PortalMessagingService.CHANNEL_ID, notification.channelId)
        assertEquals("New delivery", shadowOf(notification).contentTitle)
        assertEquals("Homework", shadowOf(notification).contentText)
        // The channel is looked up by the notification's own channel id, so the check covers the
        // channel the service created, with its name from resources.
        val channel = context.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId)
        assertEquals(context.getString(R.string.push_channel_name), channel.name)

        // savedIntent is the intent the PendingIntent was built from.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PortalMainActivity::class.java.name, intent.component?.className)
        assertEquals("e", intent.getStringExtra("key"))
        assertEquals(42, intent.getIntExtra("42", 0))
        // A plain message carries no stopwatch_notification key, so the intent must not carry one
        // either.
        assertFalse(intent.hasExtra("stopwatch_notification"))

        // Exactly one refresh broadcast per delivered message, carrying the user id as an int.
        assertEquals(42, broadcasts.single().getIntExtra("user_id", 0))
    }

    @Test
    fun stopwatchMessageOpensTheStopwatchAndIdsGoRoundTheRange() {
        // One delivery more than the range holds: if the range held 5 ids, the sixth message
        // reuses an id already taken.
        repeat(PushPrefs.notificationIdRange.count() + 1) {
            FirebaseMessaging.deliver(service(), mapOf("user_id" to "7", "stopwatch_notification" to "1"))
        }
        shadowOf(Looper.getMainLooper()).idle()

        val posted = postedNotifications()
        // With that reused id the count stays at the range size, e.g. 5 notifications after 6
        // deliveries, because the sixth replaces an earlier one.
        assertEquals(PushPrefs.notificationIdRange.count(), posted.size)
        val intent = shadowOf(posted.first().contentIntent).savedIntent
        assertEquals("stopwatch_notification", intent.getStringExtra("stopwatch_notification"))
        // Unlike a plain message, whose intent carries "key" set to "e", the stopwatch intent has
        // no "key" extra.
        assertNull(intent.getStringExtra("key"))
        // The data has no title, so the app name stands as the title.
        assertEquals(context.getString(R.string.app_name), shadowOf(posted.first()).contentTitle)
        // Every delivery broadcasts, including the one whose notification replaced another, e.g. 6
        // broadcasts for 6 deliveries.
        assertEquals(PushPrefs.notificationIdRange.count() + 1, broadcasts.size)
    }

    @Test
    fun newTokenIsRegisteredForTheCurrentAccount() {
        // Started on the port of the configured base URL, so the component's network calls reach
        // this server.
        val srv = server ?: PortalServer.start(null, URI(context.getString(R.string.PORTAL_API_BASE_URL)).port).also { server = it }
        // The server instance may come from an earlier run, so its state is cleared before use.
        srv.reset()
        FirebaseApp.initializeApp(context)
        val component = SingletonComponentImpl(ContextModule(context), null, ApplicationModule(), null, CacheModule())
        // The token is issued for student1, and that is the user the server later records against
        // the device token.
        val token = srv.issueToken("student1")
        component.loginRepository.setAccessToken(token)
        val account = AccountEntity(
            userId = UserId(1), hashUserId = HashUserId("hash-student1-0001"),
            statusesEntity = StatusesEntity(true, "student1", "student", "school", "Student", "", "password"),
            accessToken = token, isReceiveNotification = true, isActive = true, isCurrent = true,
        )
        // Saved as the current account with isReceiveNotification true, the case in which the new
        // token is sent to the server.
        component.multiAccountRepository.saveAccount(account, false)

        FirebaseMessaging.deliverNewToken(service(component), "fcm-token-2")

        // deviceTokens maps each registered device token to the user it was registered for.
        assertEquals("student1", srv.deviceTokens()["fcm-token-2"])
        // The new token is kept under key_registration_id in the push preferences.
        assertEquals("fcm-token-2", PushPrefs.prefs.getString("key_registration_id", null))
        // The saved current account is now marked as having its device token registered.
        assertTrue(component.multiAccountRepository.getCurrentAccount()!!.isRegisteredDeviceToken)

        // An account that receives no notifications keeps its token off the server.
        component.multiAccountRepository.saveAccount(account.copy(isReceiveNotification = false), true)
        // With the account saved again with isReceiveNotification false, this token must not
        // appear on the server afterwards.
        FirebaseMessaging.deliverNewToken(service(component), "fcm-token-3")
        assertNull(srv.deviceTokens()["fcm-token-3"])
    }
}
