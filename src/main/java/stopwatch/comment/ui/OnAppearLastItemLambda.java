/*
 * Kind 0 starts GetStopwatchEntityCoroutine in a StopwatchCommentInputViewModel's scope and
 * returns O8.l.a. Any other kind returns a Boolean: true only when the last entry of the captured
 * G.I_2's g().e() list has the final index of g().c(), while that list is shorter than c().
 */
package stopwatch.comment.ui;

import androidx.lifecycle.ViewModelKt;

import jp.torretro.portal.presentation.stopwatch.comment.GetStopwatchEntityCoroutine;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel;

public final class OnAppearLastItemLambda implements c9.a_2 {
    public final int kind;
    public final Object captured;

    public OnAppearLastItemLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                StopwatchCommentInputViewModel stopwatchCommentInputViewModel = (StopwatchCommentInputViewModel) this.captured;
                d9.l.f(stopwatchCommentInputViewModel, "$this_run");
                I0.g_2.v(ViewModelKt.getViewModelScope(stopwatchCommentInputViewModel), null, null, new GetStopwatchEntityCoroutine(stopwatchCommentInputViewModel, null), 3);
                return O8.l.a;
            default:
                G.I_2 lazyListState = (G.I_2) this.captured;
                d9.l.f(lazyListState, "$this_OnAppearLastItem");
                boolean reachedLastItem;
                // With c() at 10 and four entries in e(), a last index of 9 gives true and a last
                // index of 8 gives false. If e() already holds 10 entries, the result is false
                // even at index 9, and a null last entry also gives false.
                if (lazyListState.g().e().size() < lazyListState.g().c()) {
                    G.q_2 lastVisibleItem = P8.t.V(lazyListState.g().e());
                    if (lastVisibleItem != null) {
                        int index = lastVisibleItem.getIndex();
                        int totalCount = lazyListState.g().c();
                        reachedLastItem = true;
                        if (index != totalCount - 1) {
                            reachedLastItem = false;
                        }
                    } else {
                        reachedLastItem = false;
                    }
                } else {
                    reachedLastItem = false;
                }
                return reachedLastItem;
        }
    }
}
