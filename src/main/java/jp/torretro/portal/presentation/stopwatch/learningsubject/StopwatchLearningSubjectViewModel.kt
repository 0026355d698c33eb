/*
 * Holds the learning-subject screen's state as LiveData and starts loading the subject list as
 * soon as the view model is created. Loading and selection each launch a coroutine in
 * viewModelScope. They hand the work to FetchLearningSubjectsCoroutine or MenuSelectCoroutine,
 * which receive this whole view model. Selection first logs an analytics event, then builds the
 * measurement screen's argument bundle before launching.
 */
package jp.torretro.portal.presentation.stopwatch.learningsubject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.UiEventChannel
import app.stopwatch.learningsubject.FetchLearningSubjectsCoroutine
import app.stopwatch.learningsubject.MenuSelectCoroutine
import app.stopwatch.measurement.StopwatchMeasurementFragmentArgs
import app.tracking.AnalyticsTracker
import app.tracking.ErrorMessageMapper
import jp.torretro.domain.stopwatch.FetchLearningSubjectsUseCase
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.launch

/**
 * The constructor and fields are internal, and the helper coroutines get the view model instance
 * itself rather than separate parameters.
 */
class StopwatchLearningSubjectViewModel internal constructor(
    internal val fetchLearningSubjectsUseCase: FetchLearningSubjectsUseCase,
    internal val errorMessageMapper: ErrorMessageMapper,
    internal val analyticsTracker: AnalyticsTracker,
    internal val eventDispatcher: UiEventChannel
) : ViewModel() {
    /**
     * The state starts with an empty list, not refreshing, no error and connected. uiState exposes
     * the same object read-only.
     */
    internal val mutableUiState = MutableLiveData(StopwatchLearningSubjectUiState())
    internal val uiState: LiveData<StopwatchLearningSubjectUiState> = mutableUiState

    /**
     * Loading starts at construction, so the screen never needs to request the first fetch.
     */
    init {
        fetchLearningSubjects()
    }

    // Internal: it carries ErrorMessageMapper.ErrorData, an internal type.
    internal data class StopwatchLearningSubjectUiState(
        val learningSubjectMenuItemList: List<LearningSubjectEntity> = emptyList(),
        val isRefreshing: Boolean = false,
        val errorData: ErrorMessageMapper.ErrorData? = null,
        val isConnected: Boolean = true
    )

    /**
     * Logs the selection (label: the subject's name) and navigates to the measurement screen with
     * the subject as its argument.
     */
    fun selectLearningSubject(learningSubjectEntity: LearningSubjectEntity) {
        analyticsTracker.logEvent(
            Event.STOPWATCH_LEARNING_SUBJECT_SELECT,
            Label.STOPWATCH_LEARNING_SUBJECT_NAME.labelName to learningSubjectEntity.name,
        )
        /**
         * The entity is bundled here, synchronously, before the coroutine starts, so the
         * navigation arguments are fixed at tap time.
         */
        val arguments = StopwatchMeasurementFragmentArgs.Builder(learningSubjectEntity).build().toBundle()
        viewModelScope.launch { MenuSelectCoroutine(this@StopwatchLearningSubjectViewModel, arguments) }
    }

    /** Loads the subject list (pull refresh and retry call this again). */
    fun fetchLearningSubjects() {
        // Each call launches a new coroutine, and nothing here cancels or merges overlapping
        // fetches.
        viewModelScope.launch { FetchLearningSubjectsCoroutine(this@StopwatchLearningSubjectViewModel) }
    }
}
