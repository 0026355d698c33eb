/*
 * Reads and writes push flags and strings in one preferences instance, which must be assigned to
 * prefs before any call.
 */
package app.push

import android.content.SharedPreferences
import androidx.core.content.edit

object PushPrefs {
    /**
     * The range is inclusive, so it spans 16 ids.
     */
    val notificationIdRange = 0..15
    lateinit var prefs : SharedPreferences

    fun isFirstStart(): Boolean {
        // Returns true while the key has never been written.
        return prefs.getBoolean("key_first_start", true)
    }

    fun setPostNotificationRequested(requested : Boolean) {
        prefs.edit { putBoolean("key_post_notification_request", requested).apply() }
    }

    fun saveRegistrationId(id: String?) {
        prefs.edit { putString("key_registration_id", id).apply() }
    }
    fun saveStopWatch(sw: String?) {
        prefs.edit { putString("key_stop_watch", sw).apply() }
    }
}
