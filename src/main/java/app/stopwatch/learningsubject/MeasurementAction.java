/*
 * Six zero-argument actions sit behind one Function0, chosen by classId, and some of them return a
 * value instead of Unit. Case 0 returns a subject's image URL, and the default case returns the
 * Boolean held by a ValueState. Case 1 moves the stopwatch state on and publishes a copied UI
 * state, and case 2 logs the login button and launches the walkthrough login job. Case 3 sends
 * Close through a UI event callback, and case 4 runs a dialog's optional retry action.
 */
package app.stopwatch.learningsubject;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import jp.torretro.model.domain.stopwatch.LearningSubjectEntity;
import jp.torretro.model.domain.stopwatch.StopwatchEntity;
import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.model.type.Label;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel;

import app.walkthrough.OnLoginEventJob;
import app.walkthrough.WalkThroughViewModel;

import function.Function0;
import function.Function1;

import jp.torretro.portal.presentation.PortalEvent;

import app.dialog.PortalErrorDialog;

import core.Unit;

import coroutines.CoroutineBuilders;

import composeruntime.ValueState;

public final class MeasurementAction implements Function0 {
    public final int classId;
    public final Object captured;

    public MeasurementAction(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        // Stays null when there is no current UI state; in that case null is what gets passed to
        // k.
        StopwatchMeasurementViewModel.MeasurementUiState copy = null;
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                LearningSubjectEntity item = (LearningSubjectEntity) this.captured;
                return item.getImageUrl();
            case 1:
                StopwatchMeasurementViewModel stopwatchMeasurementViewModel = (StopwatchMeasurementViewModel) this.captured;
                MutableLiveData<StopwatchMeasurementViewModel.MeasurementUiState> mutableLiveData = stopwatchMeasurementViewModel.mutableUiState;
                LiveData<StopwatchMeasurementViewModel.MeasurementUiState> liveData = stopwatchMeasurementViewModel.uiState;
                StopwatchMeasurementViewModel.MeasurementUiState value = liveData.d();
                if (value != null) {
                    // Read again from the same LiveData. Only its stopwatch state is used, while
                    // value is the object that gets copied.
                    StopwatchMeasurementViewModel.MeasurementUiState value2 = liveData.d();
                    StopwatchEntity.State state = value2 != null ? value2.currentStopwatchState : null;
                    // A null state maps to -1, which falls into the INIT outcome.
                    int i = state == null ? -1 : StopwatchMeasurementViewModel.StopwatchStateSwitchMap.stateMapping[state.ordinal()];
                    StopwatchEntity.State state2 = StopwatchEntity.State.INIT;
                    // Outcome by mapped value: 1 becomes START just below, after the start click
                    // is logged; 2 gives STOP; anything else, including -1, gives INIT.
                    StopwatchEntity.State state3 = i != 1 ? i != 2 ? state2 : StopwatchEntity.State.STOP : state2;
                    if (i == 1) {
                        stopwatchMeasurementViewModel.analyticsTracker.logLabeledEvent(Event.STOPWATCH_MEASUREMENT_START_BUTTON_CLICK, null);
                        state3 = StopwatchEntity.State.START;
                    }
                    // Mask 14: only the stopwatch state is replaced, the other values are kept.
                    copy = StopwatchMeasurementViewModel.MeasurementUiState.copyWithDefaults(value, state3, null, null, 14);
                }
                // Called even when copy is null.
                mutableLiveData.k(copy);
                return unit;
            case 2:
                WalkThroughViewModel walkThroughViewModel = (WalkThroughViewModel) this.captured;
                walkThroughViewModel.analyticsTracker.logLabeledEvent(Event.BUTTON_CLICK, Label.LOGIN_START_BUTTON.getLabelName());
                // The click is logged before the login job is launched.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(walkThroughViewModel), null, null, new OnLoginEventJob(walkThroughViewModel, null), 3);
                return unit;
            case 3:
                Function1 uiEvent = (Function1) this.captured;
                uiEvent.invoke(PortalEvent.Close.INSTANCE);
                return unit;
            case 4:
                PortalErrorDialog dialog = (PortalErrorDialog) this.captured;
                Function0<Unit> function0 = dialog.retryAction;
                // With no retry action set, the click does nothing.
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            default:
                // The cast requires the ValueState to hold a Boolean; any other type throws
                // ClassCastException.
                Boolean flag = (Boolean) ((ValueState) this.captured).getValue();
                return flag;
        }
    }
}
