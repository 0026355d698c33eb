/*
 * Applies a chosen learning subject through the view model's use case. On success, it resets the
 * measurement UI state for that subject.
 */
package app.stopwatch.measurement

import app.model.MeasurementTime
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel.MeasurementUiState

internal suspend fun SetLearningSubjectCoroutine(
    viewModel: StopwatchMeasurementViewModel,
    learningSubjectEntity: LearningSubjectEntity,
) {
    viewModel.setSubjectUseCase(learningSubjectEntity).also { result ->
        when (result) {
            is UseCase.PortalResult.Success -> {
                // The whole state is replaced rather than copied. The stopwatch returns to INIT,
                // and both times return to a default MeasurementTime. On any other result, the
                // state stays as it was.
                viewModel.mutableUiState.value = MeasurementUiState(
                    currentStopwatchState = StopwatchEntity.State.INIT,
                    learningSubjectEntity = learningSubjectEntity,
                    learningTime = MeasurementTime(),
                    measurementTime = MeasurementTime(),
                )
            }
        }
    }
}
