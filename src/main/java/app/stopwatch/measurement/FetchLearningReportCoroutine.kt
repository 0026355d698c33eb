/*
 * Fetches today's learning report for the stopwatch's subject and copies its minutes into the view
 * model's UI state as the learning time. An unauthorized result instead sends an error dialog
 * event through the view model's event dispatcher.
 */
package app.stopwatch.measurement

import app.date.DateFormats
import app.model.MeasurementTime
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel

internal suspend fun FetchLearningReportCoroutine(
    entity: StopwatchEntity,
    viewModel: StopwatchMeasurementViewModel,
) {
    // The request pairs the subject's id with the current date string, so the report covers only
    // today.
    viewModel.fetchReportUseCase(
        FetchSubjectLearningReportUseCase.RequestData(
            id = entity.learningSubjectEntity.id,
            dateString = DateFormats.currentDate(),
        ),
    ).run {
        // Any result other than success or unauthorized is ignored and leaves the state unchanged.
        when (this) {
            is FetchSubjectLearningReportUseCase.UseCaseResult.Success -> {
                data.minutes.let {
                    // For example, a report of 90 minutes becomes MeasurementTime.ofMinutes(90).
                    MeasurementTime.ofMinutes(it.toLong()).let { measurementTime ->
                        if (viewModel.uiState.value?.learningTime != measurementTime) {
                            // The write happens only when the time differs, so an equal report
                            // causes no new state emission. If the current state is null, the
                            // comparison still differs and the copy yields null.
                            viewModel.mutableUiState.value = viewModel.uiState.value?.copy(learningTime = measurementTime)
                        }
                    }
                }
            }
            is AuthCheckResult.UnAuthorized -> {
                viewModel.eventDispatcher.send(
                    ErrorDialog(
                        portalError = errorEntity,
                    ),
                )
            }
            else -> {
            }
        }
    }
}
