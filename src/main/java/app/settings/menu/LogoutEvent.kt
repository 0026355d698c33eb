package app.settings.menu

import app.ui.StopwatchCommentEvent

/**
 * A stateless singleton, so subscribeEvent can match it with a plain type check.
 */
object LogoutEvent : StopwatchCommentEvent
