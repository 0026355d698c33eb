package app.messaging

import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.push.PushListener.PushMessage
import app.push.PushPrefs
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.auth.RegisterDeviceTokenUseCase
import jp.torretro.domain.base.UseCase
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalMainActivity
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * The service component's injection of [PortalMessagingService] (Hilt's `*_GeneratedInjector`):
 * the component built for the service (app.portal.bridge.MessagingServiceInjector) implements it
 * and sets the service's use cases.
 */
interface PortalMessagingServiceInjector {
    fun injectPortalMessagingService(service: PortalMessagingService)
}

/**
 * Receives the push messages (FCM) and the token changes.
 *
 * A message's data: `user_id` (the portal user it is for, as in RemoteMessageClassiEntity),
 * `title` and `message` (PushMessage's fields; a notification part's title/body come first) and
 * `stopwatch_notification` (any value: a stopwatch message). Each message posts a notification
 * whose tap starts [PortalMainActivity] with the extras the launch and home screens read, and sends
 * the local broadcast [ACTION_REFRESH] that an open PortalMainActivity refreshes its notifications on.
 *
 * A new token is registered with the server for the current account when that account receives
 * notifications, and the account is saved as registered, as the multi-account registration does.
 */
class PortalMessagingService : FirebaseMessagingService(), GeneratedComponentManagerHolder {

    lateinit var registerDeviceTokenUseCase: RegisterDeviceTokenUseCase
    lateinit var getCurrentAccountUseCase: GetCurrentAccountUseCase
    lateinit var saveAccountUseCase: SaveAccountUseCase

    private val componentManager by lazy { ServiceComponentManager(this) }

    /** Set once the component has injected the service (tests that set the fields themselves set it too). */
    @VisibleForTesting
    internal var injected = false

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as PortalMessagingServiceInjector).injectPortalMessagingService(this)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val push = PushMessage(
            title = message.notification?.title ?: data[KEY_TITLE],
            message = message.notification?.body ?: data[KEY_MESSAGE],
            userId = data[KEY_USER_ID]?.toIntOrNull(),
        )
        showNotification(push, isStopwatch = data[KEY_STOPWATCH] != null)
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent(ACTION_REFRESH).apply { push.userId?.let { putExtra(KEY_USER_ID, it) } }
        )
    }

    /**
     * FCM calls this on a worker thread (the stand-in on the main thread), where the registration
     * may run to its end; on success the repository keeps the registered id (PushPrefs).
     */
    override fun onNewToken(token: String) {
        runBlocking { registerToken(token) }
    }

    private suspend fun registerToken(token: String) {
        val account = (getCurrentAccountUseCase(Unit) as? GetCurrentAccountUseCase.UseCaseResult.Success)?.data
        if (account == null || !account.isReceiveNotification) return
        val result = registerDeviceTokenUseCase(token)
        if (result is UseCase.PortalResult.Error) {
            // The next start registers the token again (the multi-account registration).
            Timber.w("device token registration failed: %s", result.errorEntity)
        } else if (!account.isRegisteredDeviceToken) {
            saveAccountUseCase(SaveAccountUseCase.RequestData(account.copy(isRegisteredDeviceToken = true), true))
        }
    }

    private fun showNotification(push: PushMessage, isStopwatch: Boolean) {
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.push_channel_name))
                .setDescription(getString(R.string.push_channel_description))
                .build()
        )
        val id = nextNotificationId()
        val intent = Intent(this, PortalMainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The launch screen matches an account by the extra keyed by its user id, and with
            // key "e" (a start from a notification) leads to that account's notifications; a
            // stopwatch message goes the plain way to home, which opens the stopwatch.
            push.userId?.let { putExtra(it.toString(), it) }
            if (isStopwatch) {
                putExtra(KEY_STOPWATCH, KEY_STOPWATCH)
            } else {
                putExtra(EXTRA_KEY, EXTRA_KEY_NOTIFICATION)
            }
        }
        val contentIntent = PendingIntent.getActivity(
            this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_24)
            .setContentTitle(push.title ?: getString(R.string.app_name))
            .setContentText(push.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(push.message))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        manager.notify(id, notification)
    }

    /** The ids go round PushPrefs.notificationIdRange, so the newest messages stay in the tray. */
    private fun nextNotificationId(): Int {
        val range = PushPrefs.notificationIdRange
        val last = PushPrefs.prefs.getInt(KEY_LAST_NOTIFICATION_ID, range.last)
        val next = if (last in range && last < range.last) last + 1 else range.first
        PushPrefs.prefs.edit { putInt(KEY_LAST_NOTIFICATION_ID, next) }
        return next
    }

    companion object {
        /** The local broadcast that download.receiver.MainActivityReceiver refreshes on. */
        const val ACTION_REFRESH = "fcm_notification"
        const val CHANNEL_ID = "portal_push"

        const val KEY_USER_ID = "user_id"
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        /** Message data key and intent extra (its value is the key itself) of a stopwatch message. */
        const val KEY_STOPWATCH = "stopwatch_notification"

        /** The intent extra "key" = "e" marks a start from a notification. */
        const val EXTRA_KEY = "key"
        const val EXTRA_KEY_NOTIFICATION = "e"

        private const val KEY_LAST_NOTIFICATION_ID = "key_last_notification_id"
    }
}
