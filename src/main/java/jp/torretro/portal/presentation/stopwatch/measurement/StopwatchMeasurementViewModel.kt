/*
 * Runs the stopwatch measurement screen by passing a requested UiState through a use case. Callers
 * write a requested state into mutableUiState. The switchMap on uiState then runs measurement,
 * which emits the stopwatch's reported state and elapsed time. While the stopwatch is in START,
 * measurement writes back into mutableUiState, which refreshes the time. INIT starts a report
 * fetch, and STOP cancels scope, logs the time and requests navigation to comment input.
 */
package jp.torretro.portal.presentation.stopwatch.measurement

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.event.UiEventChannel
import app.model.MeasurementTime
import app.model.toMeasurementTime
import app.portal.bridge.Navigate
import app.stopwatch.measurement.FetchLearningReportCoroutine
import app.stopwatch.measurement.NavigateToHomeCoroutine
import app.stopwatch.measurement.SetLearningSubjectCoroutine
import app.tracking.AnalyticsTracker
import java.util.concurrent.TimeUnit
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.domain.stopwatch.SetLearningSubjectUseCase
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity.State
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StopwatchMeasurementViewModel internal constructor(
    internal val fetchReportUseCase: FetchSubjectLearningReportUseCase,
    private val controlMeasurementUseCase: ControlStopwatchMeasurementUseCase,
    internal val setSubjectUseCase: SetLearningSubjectUseCase,
    internal val analyticsTracker: AnalyticsTracker,
    internal val eventDispatcher: UiEventChannel
) : ViewModel() {

    /**
     * 計測画面のUiState。
     *
     * @property currentStopwatchState ストップウォッチの状態
     * @property learningSubjectEntity 教科
     * @property measurementTime 計測時間
     * @property learningTime 所定時間 (today's recorded total for the subject)
     */
    data class MeasurementUiState(
        val currentStopwatchState: State,
        val learningSubjectEntity: LearningSubjectEntity,
        val measurementTime: MeasurementTime,
        val learningTime: MeasurementTime
    )

    /**
     * Cancelled when a measurement reaches STOP and again in onCleared.
     */
    internal val scope = Job()

    /**
     * Holds the requested state, and every assignment reruns measurement through the switchMap on
     * uiState.
     */
    internal val mutableUiState = MutableLiveData<MeasurementUiState>()

    /**
     * uiState carries only what measurement emits, so a use case call that does not succeed leaves
     * the previous value in place.
     */
    val uiState: LiveData<MeasurementUiState> = mutableUiState.switchMap { state ->
        liveData<MeasurementUiState> {
            measurement(state)
        }
    }

    /** Stores the subject for this measurement (state INIT unless a stopwatch is running). */
    fun setLearningSubject(learningSubjectEntity: LearningSubjectEntity) {
        viewModelScope.launch { SetLearningSubjectCoroutine(this@StopwatchMeasurementViewModel, learningSubjectEntity) }
    }

    /**
     * The stopwatch button: INIT starts (and logs the start click), START stops, STOP goes back to
     * INIT. Only the state is replaced; the switchMap persists it.
     */
    fun onRecord() {
        // Until uiState has a value, for example while it is unobserved, a tap does nothing.
        val value = uiState.value ?: return
        // Any other state, STOP included, maps back to INIT, so three taps from INIT give START,
        // STOP, INIT.
        val next = when (value.currentStopwatchState) {
            State.INIT -> {
                analyticsTracker.logLabeledEvent(Event.STOPWATCH_MEASUREMENT_START_BUTTON_CLICK, null)
                State.START
            }
            State.START -> State.STOP
            else -> State.INIT
        }
        // The screen shows the new state only after the use case returns it through measurement.
        mutableUiState.value = value.copy(currentStopwatchState = next)
    }

    /** Leaves the measurement for home; a running stopwatch keeps running. */
    fun navigateToHome() {
        analyticsTracker.logLabeledEvent(Event.STOPWATCH_MEASUREMENT_BACK_HOME, null)
        viewModelScope.launch { NavigateToHomeCoroutine(this@StopwatchMeasurementViewModel) }
    }

    /**
     * Runs once for each requested state. The emitted state is whatever the use case reports,
     * which can differ from the request.
     */
    private suspend fun LiveDataScope<MeasurementUiState>.measurement(
        measurementUiState: MeasurementUiState
    ) {
        // A result other than Success (or a Success with no stored data) emits nothing.
        val result = controlMeasurementUseCase(measurementUiState.currentStopwatchState)
            as? ControlStopwatchMeasurementUseCase.UseCaseResult.Success ?: return
        (result.data ?: return).also { stopwatch ->
            val currentState = stopwatch.state
            emit(
                measurementUiState.copy(
                    currentStopwatchState = currentState,
                    measurementTime = stopwatch.elapsedTime.toMeasurementTime()
                )
            )
            when (currentState) {
                State.INIT -> {
                    // Launched in viewModelScope rather than the liveData block, so the fetch does
                    // not depend on this block staying active.
                    viewModelScope.launch {
                        FetchLearningReportCoroutine(
                            entity = stopwatch,
                            viewModel = this@StopwatchMeasurementViewModel
                        )
                    }
                }
                State.START -> {
                    // After 200 ms, the latest uiState is written back with START and this run's
                    // time, which reruns measurement. The time therefore refreshes roughly every
                    // 200 ms plus the use case's duration.
                    delay(200)
                    mutableUiState.value = uiState.value?.copy(
                        currentStopwatchState = currentState,
                        measurementTime = stopwatch.elapsedTime.toMeasurementTime()
                    )
                }
                State.STOP -> {
                    scope.cancel()

                    // stopTime is logged as whole minutes, truncated, so 119999 ms is logged as
                    // "1".
                    analyticsTracker.logEvent(
                        Event.STOPWATCH_MEASUREMENT_STOP_BUTTON_CLICK,
                        Label.STOPWATCH_MEASUREMENT_TIME.labelName to TimeUnit.MILLISECONDS.toMinutes(
                            stopwatch.stopTime
                        ).toString()
                    )
                    // The navigation request is sent from a separate viewModelScope coroutine,
                    // apart from this liveData block.
                    viewModelScope.launch {
                        eventDispatcher.send(
                            Navigate(R.id.action_stopwatchMeasurementFragment_to_stopwatchCommentInputFragment, null)
                        )
                    }
                }
                else -> {
                    // NOP
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Also cancels scope when the view model is cleared before any STOP is reached.
        scope.cancel()
    }
}
