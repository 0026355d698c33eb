package app.home.callbacks

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.event.UiEventChannel
import app.tracking.AnalyticsTracker
import jp.torretro.domain.stopwatch.FetchStopwatchEnableFlagUseCase
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import kotlinx.coroutines.launch

class HomeWebViewModel(
    private val fetchStopwatchEnableFlag: FetchStopwatchEnableFlagUseCase,
    val analyticsTracker: AnalyticsTracker,
    val eventDispatcher: UiEventChannel
) : ViewModel() {

    /** Set by the page: true for a student on the study site. */
    val fabVisibility = MutableLiveData<Boolean>()

    /**
     * switchMap runs the collector again for each new value of fabVisibility and drops the
     * previous source.
     */
    val stopwatchFabVisibility: LiveData<Boolean> = fabVisibility.switchMap { enabled ->
        liveData { StopwatchFabVisibilityCollector(enabled).invoke(this) }
    }

    val fabIconResId = R.drawable.ic_tab_stopwatch

    /** The stopwatch button: logs the tap and opens the stopwatch. */
    fun clickFab() {
        analyticsTracker.logLabeledEvent(Event.STOPWATCH_ICON_CLICK, null)
        viewModelScope.launch { StopwatchEventHandler(this@HomeWebViewModel).invoke() }
    }

    /** Opens the running stopwatch with its arguments. */
    fun launchNavigate(bundle: Bundle?) {
        viewModelScope.launch { NavigateToStopwatchCollector(this@HomeWebViewModel, bundle).invoke() }
    }

    /** Opens the stopped stopwatch. */
    fun launchNavigateNoArgs() {
        viewModelScope.launch { NavigateToStopwatchCollectorNoArgs(this@HomeWebViewModel).invoke() }
    }

    internal inner class StopwatchFabVisibilityCollector(
        private val enabled: Boolean
    ) {
        suspend fun invoke(liveDataScope: LiveDataScope<Boolean>) {
            val result = fetchStopwatchEnableFlag.invoke(Unit)
            if (result is FetchStopwatchEnableFlagUseCase.UseCaseResult.Success) {
                // The FAB shows only when both the caller's flag and the fetched flag are true;
                // enabled true with data false gives false.
                val visible = enabled && result.data
                liveDataScope.emit(visible)
            } else {
                // Any non-success result hides the FAB instead of leaving the last value.
                liveDataScope.emit(false)
            }
        }
    }
}
