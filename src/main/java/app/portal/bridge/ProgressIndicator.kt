/*
 * StopwatchCommentEvent whose isLoading flag is true while loading is in progress.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent

data class ProgressIndicator(val isLoading: Boolean) : StopwatchCommentEvent
