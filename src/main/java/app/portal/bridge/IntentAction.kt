/*
 * Data-class StopwatchCommentEvent whose only payload is one Android Intent.
 */
package app.portal.bridge

import android.content.Intent
import app.ui.StopwatchCommentEvent

data class IntentAction(val intent: Intent) : StopwatchCommentEvent
