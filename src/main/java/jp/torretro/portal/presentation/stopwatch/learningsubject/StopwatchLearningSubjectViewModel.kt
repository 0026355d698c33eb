package jp.torretro.portal.presentation.stopwatch.learningsubject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventDispatcher
import app.tracking.AnalyticsTracker
import app.tracking.ErrorMessageMapper
import jp.torretro.domain.stopwatch.FetchLearningSubjectsUseCase
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StopwatchLearningSubjectViewModel(
    private val fetchLearningSubjectsUseCase: FetchLearningSubjectsUseCase,
    private val errorReporter: ErrorMessageMapper,
    private val analyticsTracker: AnalyticsTracker,
    private val eventDispatcher: EventDispatcher
) : ViewModel() {
    private val _uiState = MutableLiveData(StopwatchLearningSubjectUiState())
    val uiState: LiveData<StopwatchLearningSubjectUiState> = _uiState

    init {
        viewModelScope.launch {
            // Every value emitted on sharedFlow triggers a full refetch. The emitted value itself
            // is ignored.
            eventDispatcher.sharedFlow.collect {
                fetchLearningSubjects()
            }
        }
    }

    data class StopwatchLearningSubjectUiState(
        val learningSubjectMenuItemList: List<LearningSubjectEntity> = emptyList(),
        val isRefreshing: Boolean = false,
        val errorData: ErrorMessageMapper.ErrorData? = null,
        val isConnected: Boolean = true
    )

    fun selectLearningSubject(learningSubjectEntity: LearningSubjectEntity) {
        /**
         * Selection is only forwarded as an event. This ViewModel keeps no selected subject.
         */
        eventDispatcher.dispatch(learningSubjectEntity)
    }

    fun fetchLearningSubjects() {
        // Clears any error first, so the UI returns to the list branch with the refresh indicator
        // on while loading. `!!` relies on _uiState always holding a value, which it gets at
        // construction.
        _uiState.postValue(
            _uiState.value!!.copy(
                isRefreshing = true,
                errorData = null
            )
        )

        viewModelScope.launch(
            context = CoroutineExceptionHandler { _, throwable ->
                _uiState.postValue(
                    _uiState.value!!.copy(
                        isRefreshing = false,
                        errorData = errorReporter.report(
                            throwable = throwable
                        ).errorData
                    )
                )
            }
        ) {
            // On success the fetched list replaces the old one. errorData stays null from the
            // reset above.
            _uiState.postValue(
                _uiState.value!!.copy(
                    isRefreshing = false,
                    learningSubjectMenuItemList = fetchLearningSubjectsUseCase.execute()
                )
            )
        }
    }
}
