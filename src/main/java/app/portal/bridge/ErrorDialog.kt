/*
 * StopwatchCommentEvent holding an optional PortalError and an optional retry callback, both
 * defaulting to null.
 */
package app.portal.bridge

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.base.PortalError

data class ErrorDialog(val portalError: PortalError? = null, val retryEvent: (() -> Unit)? = null) :
    StopwatchCommentEvent
