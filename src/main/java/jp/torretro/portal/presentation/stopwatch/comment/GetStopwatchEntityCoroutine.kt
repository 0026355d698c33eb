/*
 * Reads the stored stopwatch through the measurement use case. When one exists, it resets the
 * comment input state from it and starts the report fetch. The fetch runs in its own coroutine on
 * the view model's scope, so this call returns without waiting for the report.
 */
package jp.torretro.portal.presentation.stopwatch.comment

import androidx.lifecycle.viewModelScope
import app.model.toMeasurementTime
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel.StopwatchCommentInputUiState
import kotlinx.coroutines.launch

class GetStopwatchEntityCoroutine(private val viewModel: StopwatchCommentInputViewModel) {
    suspend operator fun invoke() {
        // INIT reads the stored stopwatch without changing it. Any other result leaves the state
        // untouched.
        val result = viewModel.measurementUseCase(StopwatchEntity.State.INIT)
            as? ControlStopwatchMeasurementUseCase.UseCaseResult.Success ?: return
        // A success with no data leaves the state as it was.
        result.data?.let {
            // A new state replaces the old one. Only the fetch and post error data are carried
            // over, and other fields take their defaults.
            viewModel.mutableUiState.value = StopwatchCommentInputUiState(
                measurementTime = it.stopTime.toMeasurementTime(),
                learningSubjectEntity = it.learningSubjectEntity,
                fetchErrorData = viewModel.uiState.value?.fetchErrorData,
                postErrorData = viewModel.uiState.value?.postErrorData
            )
            viewModel.viewModelScope.launch {
                FetchSubjectLearningReportCoroutine(viewModel, it).invoke()
            }
        }
    }
}
