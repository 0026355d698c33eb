/*
 * Function2 that a Composer calls to rerun ClickableContainerKt.ClickableContainer with every
 * captured argument: the click action, modifier, enabled flag, style and content, a flag value
 * derived from $$changed, and $$default unchanged. The Integer second argument is unboxed, so it
 * must be a non-null Integer, but its value is not used.
 */
package app.portal;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableWrapper implements Function2 {
    public final Function0 $onClick;
    public final g0.f_2 $modifier;
    public final boolean $enabled;
    public final S.p_2 $style;
    public final Function2 $content;
    public final int $$changed;
    public final int $$default;

    public ClickableWrapper(Function0 onClick, g0.f_2 modifier, boolean enabled, S.p_2 style, Function2 content, int changed, int changed2) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$style = style;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Function0 onClick = this.$onClick;
        // Both lambdas are checked before the call, so a null onClick or content fails here. The
        // modifier and style go through unchecked.
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        Function2 content = this.$content;
        Intrinsics.checkNotNullParameter(content, "$content");
        // The lowest bit of $$changed is set before it goes to n5.b_2.m.
        int updateChangedFlags = n5.b_2.m($$changed | 1);
        ClickableContainerKt.ClickableContainer(onClick, this.$modifier, this.$enabled, this.$style, content, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
