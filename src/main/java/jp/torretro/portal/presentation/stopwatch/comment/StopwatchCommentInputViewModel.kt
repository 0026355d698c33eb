package jp.torretro.portal.presentation.stopwatch.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.domain.stopwatch.PostCommentLearningSubjectUseCase
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import model.MeasurementTime
import text.emojiCodePointCount
import app.tracking.AnalyticsTracker
import app.tracking.ErrorMessageMapper
import app.tracking.ErrorMessageMapper.ErrorData

/**
 * Holds the comment input screen state in mutableUiState, which starts out null.
 */
class StopwatchCommentInputViewModel(
    private val fetchReportUseCase: FetchSubjectLearningReportUseCase,
    private val measurementUseCase: ControlStopwatchMeasurementUseCase,
    private val postCommentUseCase: PostCommentLearningSubjectUseCase,
    private val errorMessageMapper: ErrorMessageMapper,
    private val analyticsTracker: AnalyticsTracker,
    val eventHub: EventHub,
    private val eventDispatcher: UiEventChannel
) : ViewModel() {

    private val mutableUiState = MutableLiveData<StopwatchCommentInputUiState?>()

    val uiState: LiveData<StopwatchCommentInputUiState?> get() = mutableUiState
    /**
     * Registering needs a loaded state, a report entity, no fetch error, and at most 200
     * emoji-aware code points; a 201-count comment is rejected.
     */
    fun canRegisterComment(comment: String): Boolean {
        val state = uiState.value
        return state != null && emojiCodePointCount(comment) <= 200 && state.commentSubjectLearningReportEntity != null && state.fetchErrorData == null
    }

    val measurementStateFlow = eventHub.getMeasurementStateFlow()

    init {
        // Runs once per view model; collect() with no action keeps only the flow's side effects.
        viewModelScope.launch {
            getStopwatchEntityCoroutine(fetchReportUseCase, measurementUseCase, mutableUiState).collect()
        }
    }

    companion object {

        /**
         * Omitted error arguments default to null, so each call clears earlier errors. With no
         * current state, copy is skipped and the state stays null.
         */
        fun updateUiState(
            viewModel: StopwatchCommentInputViewModel,
            isLoading: Boolean,
            fetchErrorData: ErrorData? = null,
            postErrorData: ErrorData? = null
        ) {
            val currentState = viewModel.uiState.value
            viewModel.mutableUiState.value = currentState?.copy(
                isLoading = isLoading,
                fetchErrorData = fetchErrorData,
                postErrorData = postErrorData
            )
        }
    }

    data class StopwatchCommentInputUiState(
        val currentInputComment: String,
        val commentLength: Int,
        val measurementTime: MeasurementTime,
        val integrationTime: MeasurementTime?,
        val learningSubjectEntity: LearningSubjectEntity,
        val commentSubjectLearningReportEntity: CommentSubjectLearningReportEntity?,
        val isLoading: Boolean,
        val isRegisterButtonEnabled: Boolean,
        val fetchErrorData: ErrorData?,
        val postErrorData: ErrorData?
    )
}
