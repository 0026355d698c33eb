/*
 * Runs one of two analytics callbacks, picked by kind, as a one-argument Kotlin function. Kind 0
 * ignores its argument and logs that the in-app review was called, attaching the registration
 * count from a captured StopwatchCompleteViewModel.UiState; ReviewRequestFunction builds this case
 * and runs it, wrapped in a ListenerAdapter, when the launched review flow succeeds. Any other
 * kind takes a HomeViewModel.HomeUiState, logs a stopwatch notification click and asks the
 * captured HomeViewModel to select the stopwatch menu entry. What first and second hold depends on
 * kind, so callers must pass them in the order each branch casts.
 */
package app.stopwatch.ui;

import app.tracking.AnalyticsTracker;
import jp.torretro.model.domain.profile.HomeEntity;
import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.model.type.Label;
import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.home.HomeFragment;
import jp.torretro.portal.presentation.home.HomeViewModel;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteFragment;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventHandler implements Function1 {
    /**
     * 0 selects review-call logging; every other value selects the home notification branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public EventHandler(int i2, Object obj, Object obj3)
    {
        this.kind = i2;
        this.first = obj;
        this.second = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0: {
                Void ignored = (Void)obj;
                StopwatchCompleteFragment stopwatchCompleteFragment = (StopwatchCompleteFragment)this.second;
                Intrinsics.checkNotNullParameter(stopwatchCompleteFragment, "this$0");
                Number registrationCount = ((StopwatchCompleteViewModel.UiState)this.first).registrationCount;
                // A null count skips logging, and the call still returns Unit.
                if(registrationCount != null) {
                    int intValue = registrationCount.intValue();
                    String labelName = Label.STOPWATCH_APP_REVIEW_CALL_REGISTRATION_COUNT.getLabelName();
                    Integer integer = intValue;
                    Pair pair = new Pair<>(labelName, integer);
                    AnalyticsTracker analyticsTracker = stopwatchCompleteFragment.analyticsTracker;
                    // A null tracker ends in an uninitialized-property exception rather than a
                    // skipped event.
                    if(analyticsTracker != null) {
                        analyticsTracker.logEvent(Event.STOPWATCH_APP_REVIEW_CALL, pair);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("analyticsTracker");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                HomeViewModel.HomeUiState homeUiState = (HomeViewModel.HomeUiState)obj;
                HomeFragment homeFragment = (HomeFragment)this.first;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeViewModel homeViewModel = (HomeViewModel)this.second;
                Intrinsics.checkNotNullParameter(homeViewModel, "$this_with");
                AnalyticsTracker analyticsTracker2 = homeFragment.analyticsTracker;
                if(analyticsTracker2 != null) {
                    // The click is logged before navigation, so it is recorded even when
                    // stopwatchNavigate is null.
                    analyticsTracker2.logLabeledEvent(Event.STOPWATCH_NOTIFICATION_CLICK, null);
                    HomeEntity homeEntity = homeUiState.stopwatchNavigate;
                    if(homeEntity != null) {
                        // The stopwatch passed along is read from the fragment's stopwatch view
                        // model state as it stands when this runs.
                        homeViewModel.menuSelect(homeEntity, ((MainViewModel.UiState)homeFragment.getStopwatchViewModel().uiState.b.getValue()).stopwatch, false);
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticsTracker");
                throw null;
            }
        }
    }
}
