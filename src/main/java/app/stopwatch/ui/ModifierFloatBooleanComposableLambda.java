/*
 * Holds every argument of one StopwatchCompleteComponents.ButtonLayout call and replays it when
 * invoked with a Composer and an Integer that is unboxed but not used. The modifier, size, enabled
 * flag and both actions pass through unchanged; changed gets its lowest bit set through n5.b_2.m,
 * and defaults is forwarded as given.
 */
package app.stopwatch.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierFloatBooleanComposableLambda implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final boolean enabled;
    public final c9.a_2 firstAction;
    public final c9.a_2 secondAction;
    public final int changed;
    public final int defaults;

    public ModifierFloatBooleanComposableLambda(Modifier modifier, float size, boolean enabled, c9.a_2 firstAction, c9.a_2 secondAction, int changed, int defaults) {
        this.modifier = modifier;
        this.size = size;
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
        Modifier modifier = this.modifier;
        // A null modifier fails here, before ButtonLayout is reached.
        Intrinsics.checkNotNullParameter(modifier, "$modifier");
        StopwatchCompleteComponents.ButtonLayout(modifier, this.size, this.enabled, this.firstAction, this.secondAction, composer, n5.b_2.m(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
