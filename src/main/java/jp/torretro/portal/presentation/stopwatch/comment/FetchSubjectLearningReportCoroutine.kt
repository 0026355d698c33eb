package jp.torretro.portal.presentation.stopwatch.comment

import app.date.DateFormats
import app.portal.bridge.ErrorDialog
import app.text.emojiCodePointCount
import app.time.MeasurementTime
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.StopwatchResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel
import stopwatch.comment.ui.ErrorEvent
import stopwatch.comment.ui.MeasurementTimeEvent

/**
 * Loads the saved report for the stopwatch's subject and merges it, with this run's elapsed time,
 * into the comment input UI state.
 */
class FetchSubjectLearningReportCoroutine(
    private val viewModel: StopwatchCommentInputViewModel,
    private val stopwatchEntity: StopwatchEntity
) {
    suspend operator fun invoke() {
        viewModel.updateUiState(isLoading = true)
        val requestData = FetchSubjectLearningReportUseCase.RequestData(
            learningSubjectId = stopwatchEntity.learningSubjectEntity.id,
            nowDate = DateFormats.currentDate()
        )
        when (val result: UseCase.PortalResult = viewModel.fetchReportUseCase(requestData)) {
            is FetchSubjectLearningReportUseCase.UseCaseResult.Success -> {
                // Total shown is the minutes already recorded for the subject plus this run,
                // truncated to whole minutes. For example, 50 recorded plus 4,500,000 ms (75 min)
                // gives 125; 89,999 ms adds only 1.
                val currentTime = result.data.minutes +
                        TimeUnit.MILLISECONDS.toMinutes(stopwatchEntity.stopTime).toInt()

                val registered = result.data.comment
                // Normalize the start time through the base format before rendering it for the report
                val startDate: Date? = DateFormats.dateFormat.parse(
                    DateFormats.dateFormat.format(Date(stopwatchEntity.startTime))
                )
                // The report carries only this run's minutes, not the total, so posting it sends
                // just the new measurement.
                val report = CommentSubjectLearningReportEntity(
                    learningSubjectId = stopwatchEntity.learningSubjectEntity.id,
                    date = startDate?.let { DateFormats.displayDateFormat.format(it) } ?: "",
                    minutes = TimeUnit.MILLISECONDS.toMinutes(
                        stopwatchEntity.stopTime
                    ).toInt(),
                    comment = result.data.comment
                )
                // Splits the total into hours and remaining minutes, so 125 becomes 2 hours and 5
                // minutes.
                val hours = TimeUnit.MINUTES.toHours(currentTime.toLong())
                val measurementTime = MeasurementTime(
                    4,
                    hours,
                    currentTime - TimeUnit.HOURS.toMinutes(hours)
                )
                // The input is prefilled with the stored comment, and both fetch and post errors
                // are cleared on success.
                viewModel.mutableUiState.value = viewModel.uiState.value?.copy(
                    currentInputComment = registered,
                    commentLength = registered.emojiCodePointCount(),
                    measurementTime = measurementTime,
                    commentSubjectLearningReportEntity = report,
                    isLoading = false,
                    isRegisterButtonEnabled = viewModel.isRegisterButtonEnabled(registered),
                    fetchErrorData = null,
                    postErrorData = null
                )
            }
            is UseCase.PortalResult.Error -> {
                val portalError: PortalError = result.errorEntity
                viewModel.updateUiState(
                    isLoading = false,
                    fetchErrorData = viewModel.errorMessageMapper.mapError(portalError)
                )
                viewModel.eventHub.post(ErrorEvent(portalError))
            }
            is AuthCheckResult.UnAuthorized -> {
                val portalError: PortalError = result.errorEntity
                viewModel.eventDispatcher.send(
                    ErrorDialog(portalError, 2)
                )
            }
            is StopwatchResult.NotFound -> {
                // Re-posts the time already on screen before the not-found error is shown.
                viewModel.uiState.value?.measurementTime?.let {
                    viewModel.eventHub.post(MeasurementTimeEvent(it))
                }
                viewModel.updateUiState(
                    isLoading = false,
                    fetchErrorData = viewModel.errorMessageMapper.mapError(
                        PortalError.NotFoundError()
                    )
                )
            }
        }
    }
}
