/*
 * Calls CommentInputComponents.ButtonRow with the stored values and the composer from the first
 * argument, ignoring the second argument's value.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.stopwatch.comment.CommentInputComponents;

public final class ModifierComposable implements c9.p_2 {
    public final c9.a_2 $content;
    public final int $changed;
    public final boolean $enabled;
    public final boolean $enabled_;
    public final c9.a_2 $onClick;
    public final g0.f_2 $modifier;
    public final float $elevation;

    /**
     * The second boolean goes to $enabled_ and reaches ButtonRow in fourth place; function0
     * becomes $onClick and function02 becomes $content.
     */
    public ModifierComposable(boolean z, g0.f_2 modifier, float f, boolean z2, c9.a_2 function0, c9.a_2 function02, int i) {
        this.$enabled = z;
        this.$modifier = modifier;
        this.$elevation = f;
        this.$enabled_ = z2;
        this.$onClick = function0;
        this.$content = function02;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        g0.f_2 modifier = this.$modifier;
        d9.l.f(modifier, "$modifier");
        // Only $modifier is passed to d9.l.f; $changed | 1 turns 4 into 5 and leaves 5 as 5.
        int changedFlags = n5.b_2.m(this.$changed | 1);
        CommentInputComponents.ButtonRow(this.$enabled, modifier, this.$elevation, this.$enabled_, this.$onClick, this.$content, composer, changedFlags);
        return O8.l.a;
    }
}
