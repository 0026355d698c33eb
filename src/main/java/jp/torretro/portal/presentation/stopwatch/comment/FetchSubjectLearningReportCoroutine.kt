/*
 * Reads the subject's report for the current date through the view model's fetch use case and
 * turns the outcome into comment input UI state. The view model supplies the use case, the state
 * holder, the error mapper and the event channels, and this class keeps no state of its own. On
 * success it stores the registered comment, this run's time, today's total and a report entity.
 * The post step later copies that entity and sends it. Each failure branch clears loading and then
 * sends a dialog, sets fetch error data or posts an event.
 */
package jp.torretro.portal.presentation.stopwatch.comment

import app.date.DateFormats
import app.lifecycle.emojiCodePointCount
import app.model.MeasurementTime
import app.portal.bridge.ErrorDialog
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.StopwatchResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import stopwatch.comment.ui.ErrorEvent
import stopwatch.comment.ui.MeasurementTimeEvent

/**
 * Loads today's report for the stopwatch's subject and merges it, with this run's time, into the
 * comment input UI state.
 */
class FetchSubjectLearningReportCoroutine(
    private val viewModel: StopwatchCommentInputViewModel,
    private val stopwatchEntity: StopwatchEntity
) {
    suspend operator fun invoke() {
        // Loading is set before the suspend call so the UI shows it while the use case runs, and
        // every branch below sets it back to false.
        viewModel.updateUiState(isLoading = true)
        val requestData = FetchSubjectLearningReportUseCase.RequestData(
            id = stopwatchEntity.learningSubjectEntity.id,
            dateString = DateFormats.currentDate()
        )
        // This run's minutes, truncated: 89,999 ms gives 1.
        val runMinutes = TimeUnit.MILLISECONDS.toMinutes(stopwatchEntity.stopTime)
        // Kotlin's when takes the first matching branch, so the specific success, UnAuthorized and
        // NotFound cases are tested before the general Error case.
        when (val result: UseCase.PortalResult = viewModel.fetchReportUseCase(requestData)) {
            is FetchSubjectLearningReportUseCase.UseCaseResult.Success -> {
                // Today's total is the minutes already recorded for the subject plus this run:
                // 50 recorded plus 4,500,000 ms (75 min) gives 125.
                val totalMinutes = result.data.minutes + runMinutes

                val registered = result.data.comment
                // The report is dated by the day the measurement started.
                val startDate: Date? = DateFormats.dateFormat.parse(
                    DateFormats.dateFormat.format(Date(stopwatchEntity.startTime))
                )
                val report = CommentSubjectLearningReportEntity(
                    id = stopwatchEntity.learningSubjectEntity.id,
                    date = startDate?.let { DateFormats.displayDateFormat.format(it) } ?: DateFormats.currentDate(),
                    minutes = runMinutes.toInt(),
                    comment = registered
                )
                // The copy keeps every other field, but if the current state is null the new value
                // is null too.
                viewModel.mutableUiState.value = viewModel.uiState.value?.copy(
                    currentInputComment = registered,
                    commentLength = registered.emojiCodePointCount(),
                    measurementTime = MeasurementTime.ofMinutes(runMinutes),
                    integrationTime = MeasurementTime.ofMinutes(totalMinutes),
                    commentSubjectLearningReportEntity = report,
                    isLoading = false,
                    fetchErrorData = null,
                    postErrorData = null
                )
                // This is a second update, made after the comment above has been stored, and it is
                // computed from the same registered text.
                viewModel.mutableUiState.value = viewModel.uiState.value?.copy(
                    isRegisterButtonEnabled = viewModel.isRegisterButtonEnabled(registered)
                )
            }
            is AuthCheckResult.UnAuthorized -> {
                viewModel.updateUiState(isLoading = false)
                // An unauthorized result shows an error dialog and leaves the comment, times and
                // report as they were.
                viewModel.eventDispatcher.send(ErrorDialog(result.errorEntity))
            }
            is StopwatchResult.NotFound -> {
                // Shows the measured time before the not-found state, so it is not lost.
                viewModel.eventHub.post(MeasurementTimeEvent(0L, runMinutes))
                viewModel.updateUiState(
                    isLoading = false,
                    fetchErrorData = viewModel.errorMessageMapper.mapError(PortalError.NotFoundError())
                )
            }
            is UseCase.PortalResult.Error -> {
                val portalError: PortalError = result.errorEntity
                viewModel.updateUiState(
                    isLoading = false,
                    fetchErrorData = viewModel.errorMessageMapper.mapError(portalError)
                )
                // Other errors are both shown as fetch error data and posted as an ErrorEvent on
                // the event hub.
                viewModel.eventHub.post(ErrorEvent(portalError))
            }
            else -> viewModel.updateUiState(isLoading = false)
        }
    }
}
