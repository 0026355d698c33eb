/*
 * Runs one of three captured actions from b(). Kind 0 calls cancelRegistration on a
 * StopwatchCommentInputFragment, and it is the action StopwatchShowDialogLambda gives its
 * ConfirmDialog. Kind 1 records a re-measurement event and then starts navigation to learning
 * subject selection. Any other kind starts SettingsEventCoroutine for a HomeFragment's
 * ToolbarViewModel. Each branch returns O8.l.a.
 */
package stopwatch.comment.ui;

import androidx.lifecycle.ViewModelKt;

import app.stopwatch.ui.NavigateLearningSubjectSelectCoroutine;

import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.presentation.ToolbarViewModel;
import jp.torretro.portal.presentation.home.HomeFragment;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel;

import app.portal.bridge.SettingsEventCoroutine;

public final class StopwatchActionLambda implements c9.a_2 {
    public final int kind;
    public final Object captured;

    public StopwatchActionLambda(Object obj, int i) {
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
                StopwatchCompleteViewModel stopwatchCompleteViewModel = (StopwatchCompleteViewModel) this.captured;
                d9.l.f(stopwatchCompleteViewModel, "$stopwatchCompleteViewModel");
                Event event = Event.STOPWATCH_RE_MEASUREMENT;
                // The analytics event is sent, with a null second argument, before the navigation
                // coroutine is handed to I0.g_2.v.
                stopwatchCompleteViewModel.analyticsTracker.sendEvent(event, null);
                I0.g_2.v(ViewModelKt.getViewModelScope(stopwatchCompleteViewModel), null, null, new NavigateLearningSubjectSelectCoroutine(stopwatchCompleteViewModel, null), 3);
                return O8.l.a;
            default:
                HomeFragment homeFragment = (HomeFragment) this.captured;
                d9.l.f(homeFragment, "this$0");
                ToolbarViewModel toolbarViewModel = (ToolbarViewModel) homeFragment.toolbarViewModel.getValue();
                // The coroutine is started in the ToolbarViewModel's own scope, read through
                // toolbarViewModel.getValue(), not in a scope of the fragment.
                I0.g_2.v(ViewModelKt.getViewModelScope(toolbarViewModel), null, null, new SettingsEventCoroutine(toolbarViewModel, null), 3);
                return O8.l.a;
        }
    }
}
