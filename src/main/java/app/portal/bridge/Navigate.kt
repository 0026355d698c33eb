/*
 * StopwatchCommentEvent pairing an Int action id with an optional Bundle.
 */
package app.portal.bridge

import android.os.Bundle
import app.ui.StopwatchCommentEvent

data class Navigate(val actionId: Int, val bundle: Bundle?) : StopwatchCommentEvent
