package jp.torretro.portal.presentation.stopwatch.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventHub
import app.event.UiEventChannel
import app.lifecycle.emojiCodePointCount
import app.model.MeasurementTime
import app.tracking.AnalyticsTracker
import app.tracking.ErrorMessageMapper
import app.tracking.ErrorMessageMapper.ErrorData
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.domain.stopwatch.PostCommentLearningSubjectUseCase
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import kotlinx.coroutines.launch

/**
 * Holds the comment input screen state in mutableUiState, which starts out null (until the stored
 * stopwatch is read).
 */
class StopwatchCommentInputViewModel internal constructor(
    internal val fetchReportUseCase: FetchSubjectLearningReportUseCase,
    internal val measurementUseCase: ControlStopwatchMeasurementUseCase,
    internal val postCommentUseCase: PostCommentLearningSubjectUseCase,
    internal val errorMessageMapper: ErrorMessageMapper,
    internal val analyticsTracker: AnalyticsTracker,
    val eventHub: EventHub,
    internal val eventDispatcher: UiEventChannel
) : ViewModel() {

    internal val mutableUiState = MutableLiveData<StopwatchCommentInputUiState?>()

    internal val uiState: LiveData<StopwatchCommentInputUiState?> get() = mutableUiState

    /**
     * Registering needs a loaded state, a report entity, no fetch error, and at most 200
     * emoji-aware code points; a 201-count comment is rejected.
     */
    fun canRegisterComment(comment: String): Boolean {
        val state = uiState.value
        return state != null && comment.emojiCodePointCount() <= MAX_COMMENT_LENGTH &&
            state.commentSubjectLearningReportEntity != null && state.fetchErrorData == null
    }

    internal fun isRegisterButtonEnabled(comment: String): Boolean = canRegisterComment(comment)

    init {
        getStopwatchEntity()
    }

    /** Reads the stored stopwatch and loads today's report for its subject (also the retry). */
    fun getStopwatchEntity() {
        viewModelScope.launch { GetStopwatchEntityCoroutine(this@StopwatchCommentInputViewModel).invoke() }
    }

    /** The typed comment: its length and whether it can be registered. */
    fun onCommentChanged(text: String) {
        val currentState = uiState.value ?: return
        mutableUiState.value = currentState.copy(
            currentInputComment = text,
            commentLength = text.emojiCodePointCount(),
            isRegisterButtonEnabled = canRegisterComment(text),
        )
    }

    /** Posts the report (date, this run's minutes, the comment). */
    fun registerComment() {
        viewModelScope.launch { PostCommentLearningSubjectReportCoroutine(this@StopwatchCommentInputViewModel).invoke() }
    }

    /** Cancelled registration: the stored stopwatch is reset. */
    suspend fun reset() {
        measurementUseCase(StopwatchEntity.State.RESET)
    }

    /**
     * Omitted error arguments default to null, so each call clears earlier errors. With no
     * current state, copy is skipped and the state stays null.
     */
    internal fun updateUiState(
        isLoading: Boolean,
        fetchErrorData: ErrorData? = null,
        postErrorData: ErrorData? = null
    ) {
        mutableUiState.value = uiState.value?.copy(
            isLoading = isLoading,
            fetchErrorData = fetchErrorData,
            postErrorData = postErrorData
        )
    }

    // Internal: it carries ErrorMessageMapper.ErrorData, an internal type.
    internal data class StopwatchCommentInputUiState(
        val currentInputComment: String = "",
        val commentLength: Int = 0,
        /** This run's time. */
        val measurementTime: MeasurementTime,
        /** Today's total for the subject (recorded + this run); null until the report is loaded. */
        val integrationTime: MeasurementTime? = null,
        val learningSubjectEntity: LearningSubjectEntity,
        val commentSubjectLearningReportEntity: CommentSubjectLearningReportEntity? = null,
        val isLoading: Boolean = false,
        val isRegisterButtonEnabled: Boolean = false,
        val fetchErrorData: ErrorData? = null,
        val postErrorData: ErrorData? = null
    ) {
        val isOverMaxLength: Boolean get() = commentLength > MAX_COMMENT_LENGTH
    }

    companion object {
        const val MAX_COMMENT_LENGTH = 200
    }
}
