/*
 * Runs one of three captured actions from b(), chosen by kind. Kind 0 calls cancelRegistration on
 * a StopwatchCommentInputFragment, kind 1 calls a captured c9.a_2, and any other kind hands the
 * MultiAccountViewModel's viewModelScope and a new AccountLimitCheck to I0.g_2.v. Each branch
 * returns O8.l.a.
 */
package stopwatch.comment.ui;

import androidx.lifecycle.ViewModelKt;

import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;

import multiaccount.AccountLimitCheck;
import multiaccount.MultiAccountViewModel;

public final class HeaderUpEventLambda implements c9.a_2 {
    public final int kind;
    public final Object captured;

    /**
     * Takes the captured object first and the kind second; captured must match the type that kind
     * casts to, or b() throws ClassCastException.
     */
    public HeaderUpEventLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                StopwatchCommentInputFragment fragment = (StopwatchCommentInputFragment) this.captured;
                d9.l.f(fragment, "this$0");
                fragment.cancelRegistration();
                return O8.l.a;
            case 1:
                c9.a_2 headerUpEvent = (c9.a_2) this.captured;
                d9.l.f(headerUpEvent, "$headerUpEvent");
                headerUpEvent.b();
                return O8.l.a;
            default:
                MultiAccountViewModel multiAccountViewModel = (MultiAccountViewModel) this.captured;
                d9.l.f(multiAccountViewModel, "$multiAccountViewModel");
                I0.g_2.v(ViewModelKt.getViewModelScope(multiAccountViewModel), null, null, new AccountLimitCheck(multiAccountViewModel, null), 3);
                return O8.l.a;
        }
    }
}
