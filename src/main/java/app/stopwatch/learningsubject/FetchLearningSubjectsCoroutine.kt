package app.stopwatch.learningsubject

import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.StopwatchResult
import jp.torretro.domain.base.UseCase
import jp.torretro.domain.stopwatch.FetchLearningSubjectsUseCase
import jp.torretro.model.domain.base.PortalError
import jp.torretro.portal.R
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel

/**
 * Fetches the learning subjects into the view model's state: Success -> the list; Empty -> an empty
 * list (the screen shows the empty message); NotFound -> a fixed error (title/message from
 * resources); UnAuthorized -> an error dialog on the app-wide channel; other errors -> the mapped
 * error, shown in place of the list with a retry.
 */
internal suspend fun FetchLearningSubjectsCoroutine(viewModel: StopwatchLearningSubjectViewModel) {
    val state = viewModel.mutableUiState
    state.value = state.value?.copy(isRefreshing = true, errorData = null)
    val result = viewModel.fetchLearningSubjectsUseCase(Unit)
    // The state is read again after the fetch, so the copy starts from the latest state.
    val current = state.value ?: return
    when (result) {
        is FetchLearningSubjectsUseCase.UseCaseResult.Success ->
            state.value = current.copy(learningSubjectMenuItemList = result.data, isRefreshing = false, errorData = null)
        is FetchLearningSubjectsUseCase.UseCaseResult.Empty ->
            state.value = current.copy(learningSubjectMenuItemList = emptyList(), isRefreshing = false, errorData = null)
        is StopwatchResult.NotFound -> {
            val errorData = viewModel.errorMessageMapper.mapError(
                PortalError.NotFoundError(R.string.learning_subject_not_found_title, R.string.learning_subject_not_found_message)
            )
            state.value = current.copy(isRefreshing = false, errorData = errorData)
        }
        is AuthCheckResult.UnAuthorized -> {
            state.value = current.copy(isRefreshing = false)
            viewModel.eventDispatcher.send(ErrorDialog(portalError = result.errorEntity))
        }
        is UseCase.PortalResult.Error ->
            state.value = current.copy(isRefreshing = false, errorData = viewModel.errorMessageMapper.mapError(result.errorEntity))
        else -> state.value = current.copy(isRefreshing = false)
    }
}
