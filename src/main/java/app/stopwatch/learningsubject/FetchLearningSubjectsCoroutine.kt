package app.stopwatch.learningsubject

import app.portal.bridge.AuthError
import app.tracking.ErrorMessageMapper
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.StopwatchResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.stopwatch.FetchLearningSubjectsUseCase
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel
import n9.D_2

class FetchLearningSubjectsCoroutine(
    @JvmField val viewModel: StopwatchLearningSubjectViewModel
) : suspend (D_2) -> Unit {

    override suspend fun invoke(scope: D_2) {
        val current = viewModel.uiState.d() as StopwatchLearningSubjectViewModel.UiState?
        viewModel.mutableUiState.k(current?.copy(isLoading = true))
        val result = viewModel.fetchLearningSubjectsUseCase.invoke(Unit) as UseCase.PortalResult
        if (result is FetchLearningSubjectsUseCase.UseCaseResult.Success) {
            val data: List<LearningSubjectEntity> = result.data
            // The state is read again after the fetch, so the copy starts from the latest state
            // rather than from current.
            val state = viewModel.uiState.d() as StopwatchLearningSubjectViewModel.UiState?
            if (state != null) {
                viewModel.mutableUiState.k(state.copy(learningSubjects = data, isLoading = false, error = null))
            }
        } else if (result is StopwatchResult.NotFound) {
            val mapper = viewModel.errorMessageMapper
            val error = PortalError.NotFoundError()
            val context = mapper.context
            // NotFound shows a fixed title and message from resources instead of using mapper.map.
            val title = context.getString(2132017309)
            val message = context.getString(2132017561)
            val dialog = ErrorMessageMapper.ErrorDialog(error, title, message)
            val state = viewModel.uiState.d() as StopwatchLearningSubjectViewModel.UiState?
            viewModel.mutableUiState.k(state?.copy(isLoading = false, error = dialog))
        } else {
            // Empty is reported through S9.a_2.a.c and then rethrown. The coroutine fails without
            // any state update on this path.
            if (result is FetchLearningSubjectsUseCase.UseCaseResult.Empty) {
                val exception = IllegalArgumentException("empty list")
                S9.a_2.a.c(exception)
                throw exception
            }
            if (result is AuthCheckResult.UnAuthorized) {
                // An unauthorized result only dispatches AuthError; uiState is left as it is.
                viewModel.eventDispatcher.dispatch(AuthError(result.errorEntity, 2))
            } else if (result is UseCase.PortalResult.Error) {
                val dialog = viewModel.errorMessageMapper.map(result.errorEntity)
                val state = viewModel.uiState.d() as StopwatchLearningSubjectViewModel.UiState?
                viewModel.mutableUiState.k(state?.copy(isLoading = false, error = dialog))
            }
        }
    }
}
