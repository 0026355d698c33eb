package app.portal.bridge

import app.ui.StopwatchCommentEvent

/**
 * Asks the activity to open [url] in a Custom Tab.
 */
data class CustomTabsEvent(val url: String) : StopwatchCommentEvent
