/*
 * Clears stored login state: the access token, the push permission flag, the registration id and
 * the cookies. It then sends a dismiss event.
 */
package multiaccount

import androidx.core.content.edit
import app.portal.bridge.DismissEvent
import app.push.EncryptedPrefsFactory
import app.push.PushPrefs

// アクセストークン等のログイン情報を削除する
internal suspend fun MultiAccountViewModel.deleteProfile() {
    // When prefs is null the token edit is skipped, but the later steps still run.
    EncryptedPrefsFactory.prefs?.edit {
        putString("key_access_token", null)
    }
    PushPrefs.setPostNotificationRequested(false)
    PushPrefs.saveRegistrationId(null)
    removeCookieUseCase(Unit)
    eventDispatcher.send(DismissEvent)
}
