/*
 * Holds the arguments of one StopwatchCompleteComponents.ResponsiveLayout call and replays them
 * when invoked as a two-argument Kotlin function, with the Composer first and an Integer second
 * that is unboxed but not used.
 */
package app.stopwatch.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposableLambda implements Function2 {
    public final boolean enabled;
    public final c9.a_2 firstAction;
    public final c9.a_2 secondAction;
    public final int changed;
    public final int defaults;

    public BooleanComposableLambda(boolean enabled, c9.a_2 firstAction, c9.a_2 secondAction, int changed, int defaults) {
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // The stored changed value goes out with its lowest bit forced on through n5.b_2.m, while
        // defaults is passed as given.
        StopwatchCompleteComponents.ResponsiveLayout(this.enabled, this.firstAction, this.secondAction, composer, n5.b_2.m(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
