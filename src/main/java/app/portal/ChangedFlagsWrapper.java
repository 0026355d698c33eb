/*
 * Function2 that a Composer calls to rerun ViewModelEffectKt.ObserveViewModelEffect with the
 * stored Function1 content, a flag value derived from $$changed, and $$default passed through
 * unchanged.
 */
package app.portal;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsWrapper implements Function2 {
    public final Function1 $content;
    public final int $$changed;
    public final int $$default;

    public ChangedFlagsWrapper(Function1 content, int changed, int changed2) {
        this.$content = content;
        this.$$changed = changed;
        this.$$default = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of $$changed is set before n5.b_2.m. The Integer argument above is
        // unboxed, so it must not be null, but its value is not used.
        int updateChangedFlags = n5.b_2.m($$changed | 1);
        ViewModelEffectKt.ObserveViewModelEffect(this.$content, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
