/*
 * Replays one StopwatchCompleteComponents.ActionButton call with its stored modifier, size and
 * onClick when invoked with a Composer and an unused Integer; changed reaches n5.b_2.m with its
 * lowest bit set and defaults is forwarded unchanged.
 */
package app.stopwatch.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierFloatComposableLambda2 implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final c9.a_2 onClick;
    public final int changed;
    public final int defaults;

    public ModifierFloatComposableLambda2(Modifier modifier, float size, c9.a_2 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        Modifier modifier = this.modifier;
        // A null modifier throws here, so ActionButton never receives one.
        Intrinsics.checkNotNullParameter(modifier, "$modifier");
        StopwatchCompleteComponents.ActionButton(modifier, this.size, this.onClick, composer, n5.b_2.m(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
