/*
 * The result depends on kind. Kind 0 starts PostCommentLearningSubjectReportCoroutine in a
 * StopwatchCommentInputViewModel's scope and returns O8.l.a. Kind 1 returns the captured item's
 * getInfoIcon() value. Any other kind flips the Boolean held in a T.g0_2 and returns O8.l.a.
 */
package stopwatch.comment.ui;

import androidx.lifecycle.ViewModelKt;

import jp.torretro.model.domain.notification.InformationListItemEntity;
import jp.torretro.portal.presentation.stopwatch.comment.PostCommentLearningSubjectReportCoroutine;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel;

public final class RotateToggleLambda implements c9.a_2 {
    public final int kind;
    public final Object captured;

    public RotateToggleLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                StopwatchCommentInputViewModel stopwatchCommentInputViewModel = (StopwatchCommentInputViewModel) this.captured;
                d9.l.f(stopwatchCommentInputViewModel, "$stopwatchCommentInputViewModel");
                I0.g_2.v(ViewModelKt.getViewModelScope(stopwatchCommentInputViewModel), null, null, new PostCommentLearningSubjectReportCoroutine(stopwatchCommentInputViewModel, null), 3);
                return O8.l.a;
            case 1:
                InformationListItemEntity item = (InformationListItemEntity) this.captured;
                d9.l.f(item, "$item");
                return item.getInfoIcon();
            default:
                T.g0_2 rotateAnimateState = (T.g0_2) this.captured;
                d9.l.f(rotateAnimateState, "$rotateAnimateState$delegate");
                // The flip reads the value, negates it and writes it back in separate steps, so
                // true becomes false and false becomes true; a value that is not a Boolean fails
                // the cast.
                rotateAnimateState.setValue(!(Boolean) rotateAnimateState.getValue());
                return O8.l.a;
        }
    }
}
