package app.ui.login

import app.auth.SnsAuthError
import app.ui.StopwatchCommentEvent

/**
 * Shows a dialog for login process through SNS.
 *
 * @property error An [SnsAuthError].
 * @property retryEvent An action to be processed after user pushes `Retry`.
 */
data class SnsAuthErrorDialog(
    val error: SnsAuthError,
    val retryEvent: (() -> Unit)?
) : StopwatchCommentEvent
