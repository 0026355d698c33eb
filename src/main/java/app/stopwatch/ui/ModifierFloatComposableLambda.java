/*
 * Replays one StopwatchCompleteComponents.SecondaryButton call with its stored modifier, size and
 * onClick when invoked with a Composer and an unused Integer; changed gets its lowest bit set
 * through n5.b_2.m and defaults passes as given.
 */
package app.stopwatch.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierFloatComposableLambda implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final c9.a_2 onClick;
    public final int changed;
    public final int defaults;

    public ModifierFloatComposableLambda(Modifier modifier, float size, c9.a_2 onClick, int changed, int defaults) {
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
        // The modifier is checked before SecondaryButton runs, so a null one fails at invoke
        // rather than inside the layout.
        Intrinsics.checkNotNullParameter(modifier, "$modifier");
        StopwatchCompleteComponents.SecondaryButton(modifier, this.size, this.onClick, composer, n5.b_2.m(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
