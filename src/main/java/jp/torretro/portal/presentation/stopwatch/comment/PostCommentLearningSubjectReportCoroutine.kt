/*
 * Sends the report entity stored by the fetch step, with the comment now typed, through the view
 * model's post use case. Nothing is sent, and loading is not shown, until a report entity exists
 * in the state. Success logs a registration event and navigates to the stopwatch list. Failures
 * clear loading and then show a dialog, set post error data or post an event.
 */
package jp.torretro.portal.presentation.stopwatch.comment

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
import stopwatch.comment.ui.FetchErrorEvent
import stopwatch.comment.ui.MeasurementTimeEvent
import stopwatch.comment.ui.ShowRegisteredCoroutine

/**
 * Posts the fetched report with the comment currently typed, then records analytics and moves on to
 * the complete screen on success.
 */
class PostCommentLearningSubjectReportCoroutine(
    private val currentViewModel: StopwatchCommentInputViewModel
) {
    suspend operator fun invoke() {
        val reportEntityResult: CommentSubjectLearningReportEntity? =
            currentViewModel.uiState.value?.commentSubjectLearningReportEntity
        // With no state or no typed comment, an empty comment is posted.
        val registeredComment = currentViewModel.uiState.value?.currentInputComment ?: ""
        // Returns before loading is set when no report entity has been stored, for instance after
        // the fetch failed.
        val entity = reportEntityResult?.copy(comment = registeredComment) ?: return
        currentViewModel.updateUiState(isLoading = true)
        // UnAuthorized and NotFound are matched before the general Error case, since when takes
        // the first matching branch.
        when (val result: UseCase.PortalResult = currentViewModel.postCommentUseCase(entity)) {
            is UseCase.PortalResult.Success -> {
                currentViewModel.updateUiState(isLoading = false)
                // Sends this run's minutes as a string, and whether the posted comment is
                // non-empty.
                currentViewModel.analyticsTracker.logEventWithParams(
                    Event.STOPWATCH_REGISTRATION,
                    listOf(
                        Label.STOPWATCH_MEASUREMENT_TIME.labelName to entity.minutes.toString(),
                        Label.STOPWATCH_COMMENT_EXISTENCE.labelName to entity.comment.isNotEmpty()
                    )
                )
                // The stored stopwatch is reset before leaving, so home does not lead back here.
                ShowRegisteredCoroutine(currentViewModel)
                // The navigation target is the stopwatch list destination, with no arguments.
                currentViewModel.eventDispatcher.send(Navigate(R.id.nav_stopwatch_list, null))
            }
            is AuthCheckResult.UnAuthorized -> {
                currentViewModel.updateUiState(isLoading = false)
                // An unauthorized result shows an error dialog and keeps the typed comment in the
                // state.
                currentViewModel.eventDispatcher.send(ErrorDialog(result.errorEntity))
            }
            is StopwatchResult.NotFound -> {
                // Posts the minutes held in the entity, which the fetch step set to this run's
                // minutes.
                currentViewModel.eventHub.post(MeasurementTimeEvent(0L, entity.minutes.toLong()))
                currentViewModel.updateUiState(
                    isLoading = false,
                    postErrorData = currentViewModel.errorMessageMapper.mapError(PortalError.NotFoundError())
                )
            }
            is UseCase.PortalResult.Error -> {
                val postError = result.errorEntity
                currentViewModel.updateUiState(
                    isLoading = false,
                    postErrorData = currentViewModel.errorMessageMapper.mapError(postError)
                )
                // Other post errors set post error data and are also posted as a FetchErrorEvent.
                currentViewModel.eventHub.post(FetchErrorEvent(postError))
            }
            else -> {
                currentViewModel.updateUiState(isLoading = false)
            }
        }
    }
}
