/*
 * Calls CommentInputComponents.TextActionButton with the stored enabled flag, modifier, elevation
 * and click action, and with the composer taken from the first argument.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.stopwatch.comment.CommentInputComponents;

public final class StopwatchCommentInputBarComposable implements c9.p_2 {
    public final float $elevation;
    public final boolean $enabled;
    public final c9.a_2 $onClick;
    public final g0.f_2 $modifier;
    public final int $changed;

    public StopwatchCommentInputBarComposable(boolean z, g0.f_2 modifier, float f, c9.a_2 function0, int i) {
        this.$enabled = z;
        this.$modifier = modifier;
        this.$elevation = f;
        this.$onClick = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        g0.f_2 modifier = this.$modifier;
        d9.l.f(modifier, "$modifier");
        // The second argument is unboxed but unused; $changed gets its lowest bit set, so 2
        // becomes 3, before n5.b_2.m.
        int changedFlags = n5.b_2.m(this.$changed | 1);
        CommentInputComponents.TextActionButton(this.$enabled, modifier, this.$elevation, this.$onClick, composer, changedFlags);
        return O8.l.a;
    }
}
