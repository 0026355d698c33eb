package jp.torretro.portal.presentation.stopwatch.comment

import androidx.lifecycle.viewModelScope
import app.measurement.toMeasurementTime
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel.StopwatchCommentInputUiState
import kotlinx.coroutines.launch

class GetStopwatchEntityCoroutine(private val viewModel: StopwatchCommentInputViewModel) {
    suspend operator fun invoke() {
        // Assumes the INIT call returns Success, because any other result type fails the cast.
        val result = viewModel.measurementUseCase(StopwatchEntity.State.INIT)
        with(result as ControlStopwatchMeasurementUseCase.UseCaseResult.Success) {
            // With no stopwatch data, the state is left untouched and no report fetch starts.
            data?.let {
                val learningSubjectEntityResult: LearningSubjectEntity = it.learningSubjectEntity
                val minutes = it.stopTime.toMeasurementTime()
                // Earlier errors survive the state rebuild, while every other field goes back to
                // its default.
                val errorData = viewModel.uiState.value?.fetchErrorData
                val postErrorData = viewModel.uiState.value?.postErrorData
                viewModel.mutableUiState.value = StopwatchCommentInputUiState(
                    measurementTime = minutes,
                    learningSubjectEntity = learningSubjectEntityResult,
                    fetchErrorData = errorData,
                    postErrorData = postErrorData
                )
                // The fetch runs in its own coroutine, so this call returns before the report
                // arrives.
                viewModel.viewModelScope.launch {
                    FetchSubjectLearningReportCoroutine(viewModel, it).invoke()
                }
            }
        }
    }
}
