/*
 * Calls CommentInputComponents.ActionButton with the stored modifier, width and content action,
 * plus the composer from the first argument. The second argument is unboxed and ignored.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.stopwatch.comment.CommentInputComponents;

public final class StopwatchContentComposable implements c9.p_2 {
    public final g0.f_2 modifier;
    public final float width;
    public final c9.a_2 content;
    public final int $changed;

    public StopwatchContentComposable(g0.f_2 modifier, float f, c9.a_2 function0, int i) {
        this.modifier = modifier;
        this.width = f;
        this.content = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        g0.f_2 modifier = this.modifier;
        d9.l.f(modifier, "$modifier");
        // Only modifier goes through d9.l.f, while content is passed on without that step;
        // $changed | 1 turns 8 into 9.
        int changedFlags = n5.b_2.m(this.$changed | 1);
        CommentInputComponents.ActionButton(modifier, this.width, this.content, composer, changedFlags);
        return O8.l.a;
    }
}
