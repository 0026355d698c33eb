/*
 * Replays one StopwatchCompleteComponents.CompleteScreen call as a two-argument Kotlin function,
 * passing the stored view models and headerUpEvent with the Composer it receives.
 */
package app.stopwatch.ui;

import androidx.compose.runtime.Composer;

import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StopwatchCompleteScreenLambda implements Function2 {
    public final StopwatchCompleteViewModel viewModel;
    public final MainViewModel mainViewModel;
    public final c9.a_2 headerUpEvent;
    public final int changedFlags;

    public StopwatchCompleteScreenLambda(StopwatchCompleteViewModel viewModel, MainViewModel mainViewModel, c9.a_2 headerUpEvent, int changedFlags) {
        this.viewModel = viewModel;
        this.mainViewModel = mainViewModel;
        this.headerUpEvent = headerUpEvent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer)intObj).intValue();
        // All three stored references are checked on every invoke, so a null one fails here rather
        // than inside CompleteScreen.
        Intrinsics.checkNotNullParameter(this.viewModel, "$stopwatchCompleteViewModel");
        Intrinsics.checkNotNullParameter(this.mainViewModel, "$mainViewModel");
        Intrinsics.checkNotNullParameter(this.headerUpEvent, "$headerUpEvent");
        // changedFlags gets its lowest bit set through n5.b_2.m; the Integer argument is unboxed
        // but ignored.
        StopwatchCompleteComponents.CompleteScreen(this.viewModel, this.mainViewModel, this.headerUpEvent, composer, n5.b_2.m(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
