/*
 * Calls CommentInputComponents.CommentPanel with the stored UI state, enabled flag, three
 * callbacks and two flag words, plus the composer from the first argument. The second argument is
 * unboxed and ignored.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.stopwatch.comment.CommentInputComponents;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel;

public final class StopwatchSectionComposable implements c9.p_2 {
    public final int $changed;
    public final boolean $enabled;
    public final c9.a_2 $onClick;
    public final c9.l $content;
    public final c9.a_2 $onSubmit;
    public final int $defaultFlags;
    public final StopwatchCommentInputViewModel.StopwatchCommentInputUiState $uiState;

    /**
     * function0 becomes $onClick, function02 becomes $onSubmit and function1 becomes $content; i
     * becomes $changed and i2 becomes $defaultFlags.
     */
    public StopwatchSectionComposable(StopwatchCommentInputViewModel.StopwatchCommentInputUiState stopwatchCommentInputUiState, boolean z, c9.a_2 function0, c9.a_2 function02, c9.l function1, int i, int i2) {
        this.$uiState = stopwatchCommentInputUiState;
        this.$enabled = z;
        this.$onClick = function0;
        this.$onSubmit = function02;
        this.$content = function1;
        this.$changed = i;
        this.$defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        // Only $changed gets its lowest bit set, so 0 becomes 1; $defaultFlags is passed through
        // unchanged.
        int changedFlags = n5.b_2.m(this.$changed | 1);
        CommentInputComponents.CommentPanel(this.$uiState, this.$enabled, this.$onClick, this.$onSubmit, this.$content, composer, changedFlags, this.$defaultFlags);
        return O8.l.a;
    }
}
