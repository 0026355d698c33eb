/*
 * Calls CommentInputComponents.CommentScreen with a StopwatchCommentInputViewModel, a
 * MainViewModel and the stored $headerUpEvent action, plus the composer from the first argument.
 * The second argument is unboxed and ignored.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.stopwatch.comment.CommentInputComponents;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel;

public final class ViewModelComposable implements c9.p_2 {
    public final c9.a_2 $headerUpEvent;
    public final MainViewModel $mainViewModel;
    public final StopwatchCommentInputViewModel $stopwatchCommentInputViewModel;
    public final int $changed;

    public ViewModelComposable(StopwatchCommentInputViewModel stopwatchCommentInputViewModel, MainViewModel mainViewModel,
            c9.a_2 function0, int i) {
        this.$stopwatchCommentInputViewModel = stopwatchCommentInputViewModel;
        this.$mainViewModel = mainViewModel;
        this.$headerUpEvent = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        StopwatchCommentInputViewModel stopwatchCommentInputViewModel = this.$stopwatchCommentInputViewModel;
        // All three captured references go through d9.l.f with their labels before CommentScreen
        // runs.
        d9.l.f(stopwatchCommentInputViewModel, "$stopwatchCommentInputViewModel");
        MainViewModel mainViewModel = this.$mainViewModel;
        d9.l.f(mainViewModel, "$mainViewModel");
        c9.a_2 function0 = this.$headerUpEvent;
        d9.l.f(function0, "$headerUpEvent");
        // $changed | 1 is computed inline, so 0 becomes 1 and odd values stay as they are before
        // n5.b_2.m.
        CommentInputComponents.CommentScreen(stopwatchCommentInputViewModel, mainViewModel, function0, composer, n5.b_2.m(this.$changed | 1));
        return O8.l.a;
    }
}
