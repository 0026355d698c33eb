package download.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import injection.ComponentManager

import jp.torretro.portal.presentation.PortalMainActivity

class MainActivityReceiver(private val activityContext: Activity) : BroadcastReceiver() {

    @Volatile private var initialized = false
    private val lock = Any()

    /**
     * Double-checked with a volatile flag so injection runs once even if broadcasts arrive on
     * several threads.
     */
    private fun ensureInjected(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    (ComponentManager.componentFor(context) as AppComponent).inject(this)
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureInjected(context, intent)
        activityContext.let {
            // Notifications are refreshed only when hosted by PortalMainActivity.
            if (it is PortalMainActivity) {
                it.profileViewModel.value.fetchNotificationsForProfile()
            }
        }
    }
}
