package stopwatch.comment.ui

import app.ui.StopwatchCommentEvent
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel

/** Loading today's report failed: the screen shows an error dialog with retry / cancel. */
data class ErrorEvent(val portalError: PortalError) : StopwatchCommentEvent

/** Posting the comment failed: the screen shows an error dialog with OK. */
data class FetchErrorEvent(val portalError: PortalError) : StopwatchCommentEvent

/**
 * The subject is gone (404): the screen shows the measured time so it is not lost, and leaving the
 * dialog cancels the registration. [integrationTime] 0 shows only [measurementTime] (minutes).
 */
data class MeasurementTimeEvent(val integrationTime: Long, val measurementTime: Long) : StopwatchCommentEvent

/**
 * Runs once the report is registered: the stored stopwatch is reset, so the home screen does not
 * lead back to the comment screen.
 */
internal suspend fun ShowRegisteredCoroutine(viewModel: StopwatchCommentInputViewModel) {
    viewModel.measurementUseCase(StopwatchEntity.State.RESET)
}

