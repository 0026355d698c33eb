package download.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import jp.torretro.portal.presentation.PortalMainActivity

/**
 * Takes the local "fcm_notification" broadcast while the main activity is resumed and refetches the
 * notifications.
 */
class MainActivityReceiver(private val activityContext: Activity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        activityContext.let {
            // Notifications are refreshed only when hosted by PortalMainActivity.
            if (it is PortalMainActivity) {
                it.profileViewModel.value.fetchNotificationsForProfile()
            }
        }
    }
}
