package jp.torretro.portal.presentation.stopwatch.complete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.event.UiEventChannel
import javax.inject.Inject
import jp.torretro.domain.stopwatch.FetchAppReviewStudyRecordAvailableUseCase
import jp.torretro.domain.stopwatch.FetchExceedStudyRecordRegistrationUseCase
import jp.torretro.domain.stopwatch.SetStudyRecordRegistrationCountUseCase
import kotlinx.coroutines.launch
import app.tracking.AnalyticsTracker

@HiltViewModel
class StopwatchCompleteViewModel
    @Inject
    constructor(
        private val fetchAppReviewAvailable: FetchAppReviewStudyRecordAvailableUseCase,
        private val fetchExceedRegistration: FetchExceedStudyRecordRegistrationUseCase,
        private val setRegistrationCount: SetStudyRecordRegistrationCountUseCase,
        private val analyticsTracker: AnalyticsTracker,
        private val eventDispatcher: UiEventChannel,
    ) : ViewModel() {

    data class StopwatchCompleteUiState(
            val isAppReviewAvailable: Boolean = false,
            val registrationCount: Int? = null,
        )

    // Holds no value until the init fetch finishes, so observers receive nothing before then.
    private val _state = MutableLiveData<StopwatchCompleteUiState>()
    val state: LiveData<StopwatchCompleteUiState> = _state

    init {
        // Runs once per ViewModel instance, so a configuration change does not refetch.
        // viewModelScope runs on the main dispatcher, which makes setting value directly allowed.
        viewModelScope.launch {
            // Only the review flag is filled in here; registrationCount keeps its null default.
            _state.value = StopwatchCompleteUiState(
                isAppReviewAvailable = fetchAppReviewAvailable(),
            )
        }
    }
}
