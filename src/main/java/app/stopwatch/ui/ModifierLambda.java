/*
 * Replays one StopwatchCompleteComponents.MessageText call with its stored modifier and size when
 * invoked with a Composer and an Integer that is unboxed but not used; changed reaches n5.b_2.m
 * with its lowest bit set.
 */
package app.stopwatch.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final int changed;

    public ModifierLambda(Modifier modifier, float size, int changed) {
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        Modifier modifier = this.modifier;
        // A null modifier throws here.
        Intrinsics.checkNotNullParameter(modifier, "$modifier");
        StopwatchCompleteComponents.MessageText(modifier, this.size, composer, n5.b_2.m(this.changed | 1));
        return Unit.INSTANCE;
    }
}
