package app.ui.login

import app.ui.StopwatchCommentEvent

/**
 * Proceeds the login by loading a URL.
 *
 * @property url A URL to load for login.
 */
data class ProceedLogin(val url: String) : StopwatchCommentEvent
