package jp.torretro.portal.presentation.stopwatch.complete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.UiEventChannel
import app.stopwatch.ui.FetchExceedRegistrationCoroutine
import app.stopwatch.ui.NavigateLearningSubjectSelectCoroutine
import app.tracking.AnalyticsTracker
import jp.torretro.domain.stopwatch.FetchAppReviewStudyRecordAvailableUseCase
import jp.torretro.domain.stopwatch.FetchExceedStudyRecordRegistrationUseCase
import jp.torretro.domain.stopwatch.SetStudyRecordRegistrationCountUseCase
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.presentation.PortalEvent
import kotlinx.coroutines.launch

class StopwatchCompleteViewModel(
    internal val fetchAppReviewAvailable: FetchAppReviewStudyRecordAvailableUseCase,
    internal val fetchExceedRegistration: FetchExceedStudyRecordRegistrationUseCase,
    private val setRegistrationCount: SetStudyRecordRegistrationCountUseCase,
    internal val analyticsTracker: AnalyticsTracker,
    internal val eventDispatcher: UiEventChannel,
) : ViewModel() {

    /**
     * @property isAppReviewAvailable the in-app review is to be requested now
     * @property registrationCount the registration count that reached the review threshold the
     * first time (null for later calls)
     */
    data class UiState(
        val isAppReviewAvailable: Boolean = false,
        val registrationCount: Int? = null,
    )

    // Holds no value until the review check finishes, so observers receive nothing before then.
    internal val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState

    init {
        // Runs once per ViewModel instance (one registration), so a configuration change does
        // not count again. The registration is counted first, then compared with the review
        // threshold from remote config.
        viewModelScope.launch {
            setRegistrationCount(false)
            FetchExceedRegistrationCoroutine(this@StopwatchCompleteViewModel).execute()
        }
    }

    /** Measure again: back to the subject list. */
    fun onRestartClicked() {
        analyticsTracker.logLabeledEvent(Event.STOPWATCH_RE_MEASUREMENT, null)
        viewModelScope.launch { NavigateLearningSubjectSelectCoroutine(this@StopwatchCompleteViewModel).execute() }
    }

    /** Done: logs the summary and closes the stopwatch screens. */
    fun onContinueClicked() {
        analyticsTracker.logLabeledEvent(Event.STOPWATCH_SUMMARY, null)
        eventDispatcher.send(PortalEvent.Dismiss)
    }
}
