/*
 * Three actions sit behind one Function0, chosen by classId. Case 0 runs an optional captured
 * callback and case 1 runs a required one. The default case logs the stopwatch summary event from
 * a completion fragment and then sends Dismiss to its study record view model.
 */
package app.stopwatch.learningsubject;

import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.presentation.PortalEvent;
import jp.torretro.portal.presentation.PortalViewModel;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteFragment;

import function.Function0;

import core.Unit;

import intrinsics.Intrinsics;

import app.tracking.AnalyticsTracker;

public final class CompleteScreenAction implements Function0 {
    public final int classId;
    public final Object captured;

    public CompleteScreenAction(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                Function0 function0 = (Function0) this.captured;
                // A null callback is skipped. In case 1, by contrast, a null captured value throws
                // at invoke.
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            case 1:
                Function0 onReachedBottom = (Function0) this.captured;
                onReachedBottom.invoke();
                return unit;
            default:
                StopwatchCompleteFragment fragment = (StopwatchCompleteFragment) this.captured;
                AnalyticsTracker analyticsTracker = fragment.analyticsTracker;
                // If the tracker was never assigned, an uninitialized-property exception is
                // raised, so no event is logged and no Dismiss is sent.
                if (analyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsTracker");
                    throw null;
                }
                // The summary event is logged before Dismiss is handled.
                analyticsTracker.logLabeledEvent(Event.STOPWATCH_SUMMARY, null);
                ((PortalViewModel) fragment.studyRecordViewModel.getValue()).handleEvent(PortalEvent.Dismiss.INSTANCE);
                return unit;
        }
    }
}
