/*
 * Sends the given intent to the event dispatcher as an IntentAction.
 */
package infopager

import android.content.Intent
import app.portal.bridge.IntentAction

internal suspend fun InfoViewModel.infoSelectIntent(intent: Intent) {
    eventDispatcher.send(IntentAction(intent = intent))
}
