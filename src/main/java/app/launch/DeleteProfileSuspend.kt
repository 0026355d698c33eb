/*
 * Clears the stored access token, the push permission flag, the push registration id and the
 * cookies, then sends a dismiss event; with no encrypted prefs, only the token step is skipped.
 */
package app.launch

import app.portal.bridge.DismissEvent
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs

internal suspend fun LaunchViewModel.DeleteProfileSuspend() {
    val encryptedPrefs = EncryptedPrefsFactory.prefs
    encryptedPrefs?.edit()?.apply {
        putString("key_access_token", null).apply()
        apply()
    }
    PushPrefs.setPostNotificationRequested(false)
    PushPrefs.saveRegistrationId(null)
    removeCookieUseCase(Unit)
    eventDispatcher.send(DismissEvent)
}
