package jp.torretro.portal.presentation.stopwatch.comment

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import app.portal.bridge.Navigate
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.StopwatchResult
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel
import kotlinx.coroutines.launch
import stopwatch.comment.ui.FetchErrorEvent
import stopwatch.comment.ui.MeasurementTimeEvent
import stopwatch.comment.ui.ShowRegisteredCoroutine

/**
 * Posts the fetched report with the comment currently typed, then records analytics and leaves the
 * screen on success.
 */
class PostCommentLearningSubjectReportCoroutine(
    private val currentViewModel: StopwatchCommentInputViewModel
) {
    suspend operator fun invoke() {
        currentViewModel.updateUiState(isLoading = true)
        val reportEntityResult: CommentSubjectLearningReportEntity? =
            currentViewModel.uiState.value?.commentSubjectLearningReportEntity
        val registeredComment = currentViewModel.uiState.value?.currentInputComment ?: ""
        // Nothing is posted unless a report was fetched earlier. The typed comment replaces the
        // one loaded from the server.
        reportEntityResult?.copy(comment = registeredComment)?.let { entity ->
            when (val result: UseCase.PortalResult = currentViewModel.postCommentUseCase(entity)) {
                is UseCase.PortalResult.Success -> {
                    currentViewModel.updateUiState(isLoading = false)
                    // Sends this run's minutes as a string, and whether the posted comment is
                    // non-empty. A missing comment was defaulted to empty above, so it counts as
                    // absent.
                    currentViewModel.analyticsTracker.track(
                        Event.STOPWATCH_REGISTRATION,
                        listOf(
                            Label.STOPWATCH_MEASUREMENT_TIME.labelName to entity.minutes.toString(),
                            Label.STOPWATCH_COMMENT_EXISTENCE.labelName to (entity.comment.isNotEmpty())
                        )
                    )
                    // Shown in a separate coroutine so navigation to the list is dispatched
                    // without waiting for it.
                    currentViewModel.viewModelScope.launch {
                        ShowRegisteredCoroutine(currentViewModel).invoke()
                    }
                    currentViewModel.eventDispatcher.send(Navigate(R.id.nav_stopwatch_list, null))
                }
                is UseCase.PortalResult.Error -> {
                    val postErrorData = result.errorEntity
                    currentViewModel.updateUiState(
                        isLoading = false,
                        postErrorData = currentViewModel.errorMessageMapper.mapError(
                            postErrorData
                        )
                    )
                    // Post failures are reported through FetchErrorEvent, while the fetch path
                    // uses ErrorEvent.
                    currentViewModel.eventHub.post(FetchErrorEvent(postErrorData))
                }
                is AuthCheckResult.UnAuthorized -> {
                    val portalError: PortalError = result.errorEntity
                    currentViewModel.eventDispatcher.send(
                        ErrorDialog(portalError, 2)
                    )
                }
                is StopwatchResult.NotFound -> {
                    currentViewModel.uiState.value?.measurementTime?.let {
                        currentViewModel.eventHub.post(MeasurementTimeEvent(it))
                    }
                    currentViewModel.updateUiState(
                        isLoading = false,
                        postErrorData = currentViewModel.errorMessageMapper.mapError(
                            PortalError.NotFoundError()
                        )
                    )
                }
                else -> {
                    // Any other result only clears the loading flag.
                    currentViewModel.updateUiState(isLoading = false)
                }
            }
        }
    }
}
