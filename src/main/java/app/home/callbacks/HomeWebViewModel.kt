package app.home.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.event.UiEventChannel
import app.tracking.AnalyticsTracker
import jp.torretro.domain.stopwatch.FetchStopwatchEnableFlagUseCase
import jp.torretro.portal.R

class HomeWebViewModel(
    private val fetchStopwatchEnableFlag: FetchStopwatchEnableFlagUseCase,
    private val analyticsTracker: AnalyticsTracker,
    val eventDispatcher: UiEventChannel
) : ViewModel() {

    private val stopwatchFabVisibility = MutableLiveData<Boolean>()
    /**
     * switchMap runs InfoPagerHandler again for each new value of stopwatchFabVisibility and drops
     * the previous source.
     */
    internal val stopwatchFabVisibilityLiveData: LiveData<Boolean> = stopwatchFabVisibility.switchMap(
        InfoPagerHandler(this, 0)
    )

    val fabIconResId = R.drawable.ic_tab_stopwatch

    internal inner class StopwatchFabVisibilityCollector(
        private val enabled: Boolean
    ) {
        suspend fun invoke(liveDataScope: LiveDataScope<Boolean>) {
            val result = fetchStopwatchEnableFlag.execute(Unit)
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
