/*
 * Calls CommentInputComponents.StopwatchCommentField with the stored StopwatchCommentInputUiState,
 * modifier, elevation and content function, plus the composer from the first argument. The second
 * argument is unboxed and its value discarded.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.stopwatch.comment.CommentInputComponents;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel;

public final class UiStateComposable implements c9.p_2 {
    public final float $elevation;
    public final c9.l $content;
    public final int $changed;
    public final StopwatchCommentInputViewModel.StopwatchCommentInputUiState $uiState;
    public final g0.f_2 $modifier;

    public UiStateComposable(StopwatchCommentInputViewModel.StopwatchCommentInputUiState stopwatchCommentInputUiState, g0.f_2 modifier, float f, c9.l function1, int i) {
        this.$uiState = stopwatchCommentInputUiState;
        this.$modifier = modifier;
        this.$elevation = f;
        this.$content = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        StopwatchCommentInputViewModel.StopwatchCommentInputUiState stopwatchCommentInputUiState = this.$uiState;
        // The UI state and the modifier each go through d9.l.f with their labels before the call,
        // while $content is passed on without that step.
        d9.l.f(stopwatchCommentInputUiState, "$uiState");
        g0.f_2 modifier = this.$modifier;
        d9.l.f(modifier, "$modifier");
        // The lowest bit of $changed is forced on, so 12 becomes 13 before n5.b_2.m.
        int changedFlags = n5.b_2.m(this.$changed | 1);
        CommentInputComponents.StopwatchCommentField(stopwatchCommentInputUiState, modifier, this.$elevation, this.$content, composer, changedFlags);
        return O8.l.a;
    }
}
