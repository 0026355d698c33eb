/*
 * A closed set of download events that can stand wherever a StopwatchCommentEvent is expected, so
 * a when over it needs only these four cases.
 */
package app.portal

import android.content.Intent
import app.ui.StopwatchCommentEvent

sealed interface FileDownloadEvent : StopwatchCommentEvent {
    object Unspecified : FileDownloadEvent
    data class FileDownloadStart(val fileName: String) : FileDownloadEvent
    data class FileDownloadComplete(val fileName: String, val intent: Intent) : FileDownloadEvent
    data class RestrictDialog(val forceLogout: Boolean) : FileDownloadEvent
}
