/*
 * Forwards the given intent to the UI as an IntentAction event.
 */
package app.launch

import android.content.Intent
import app.portal.bridge.IntentAction

internal suspend fun LaunchViewModel.PlayStoreIntentSuspend(intent: Intent) {
    eventDispatcher.send(IntentAction(intent))
}
