package app.portal.bridge

import app.ui.StopwatchCommentEvent

/**
 * An event that asks nothing of the screen: sent when the account limit is reached, so the user
 * stays where they are.
 */
object NoopAppBarEvent : StopwatchCommentEvent
