package jp.torretro.portal.presentation.stopwatch.measurement

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.event.UiEventChannel
import format.toMeasurementTime
import java.util.concurrent.TimeUnit
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.domain.stopwatch.SetLearningSubjectUseCase
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity.State
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.portal.bridge.Navigate
import app.stopwatch.measurement.FetchLearningReportCoroutine
import time.MeasurementTime
import app.tracking.AnalyticsTracker

internal class StopwatchMeasurementViewModel(
    val fetchReportUseCase: FetchSubjectLearningReportUseCase,
    private val controlMeasurementUseCase: ControlStopwatchMeasurementUseCase,
    private val setSubjectUseCase: SetLearningSubjectUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val eventDispatcher: UiEventChannel
) : ViewModel() {

    /**
     * 計測画面のUiState。
     *
     * @property currentStopwatchState ストップウォッチの状態
     * @property learningSubjectEntity 教科
     * @property measurementTime 計測時間
     * @property learningTime 所定時間
     */
    data class StopwatchMeasurementUiState(
        val currentStopwatchState: State,
        val learningSubjectEntity: LearningSubjectEntity,
        val measurementTime: MeasurementTime,
        val learningTime: MeasurementTime
    )

    private val scope = Job()

    val mutableUiState = MutableLiveData<StopwatchMeasurementUiState>()

    /**
     * Each new value set on mutableUiState cancels the previous liveData block and runs
     * measurement again with that state.
     */
    val stopwatchMeasurementUiState: LiveData<StopwatchMeasurementUiState> = mutableUiState.switchMap { state ->
        liveData<StopwatchMeasurementUiState> {
            measurement(state)
        }
    }

    private suspend fun LiveDataScope<StopwatchMeasurementUiState>.measurement(
        measurementUiState: StopwatchMeasurementUiState
    ) {

        // Any result other than Success makes this cast throw; a Success with null data returns
        // without emitting.
        val result = controlMeasurementUseCase(measurementUiState.currentStopwatchState)
            as ControlStopwatchMeasurementUseCase.UseCaseResult.Success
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
                    // Launched in viewModelScope so the report fetch is not cancelled when the
                    // next state replaces this liveData block.
                    viewModelScope.launch {
                        FetchLearningReportCoroutine(
                            stopwatch = stopwatch,
                            viewModel = this@StopwatchMeasurementViewModel
                        )
                    }
                }
                State.START -> {
                    // Setting the state back re-triggers switchMap, so while running this repeats
                    // about every 200 ms, roughly five updates a second.
                    delay(200)
                    // Copies the last emitted state so the subject and learningTime carry over.
                    mutableUiState.value = stopwatchMeasurementUiState.value?.copy(
                        currentStopwatchState = currentState,
                        measurementTime = stopwatch.elapsedTime.toMeasurementTime()
                    )
                }
                State.STOP -> {
                    scope.cancel()

                    analyticsTracker.logEvent(
                        Event.STOPWATCH_MEASUREMENT_STOP_BUTTON_CLICK,
                        Label.STOPWATCH_MEASUREMENT_TIME.labelName to TimeUnit.MILLISECONDS.toMinutes(
                            stopwatch.stopTime
                        ).toString()
                    )
                    // Sent from viewModelScope so navigation is not lost if a new state cancels
                    // this liveData block.
                    viewModelScope.launch {
                        eventDispatcher.send(
                            Navigate(2131427418, null)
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
        scope.cancel()
    }
}
