/*
 * A View.OnClickListener whose action depends on kind. Kind 0 treats target as a retry action and
 * calls its b(). Any other kind treats target as a HomeWebViewFragment and handles a tap on the
 * stopwatch icon through that fragment's home view model.
 */
package app.home.callbacks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.presentation.home.HomeWebViewFragment;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target must have the type its kind expects, otherwise the cast in onClick throws
     * ClassCastException on the first click.
     */
    public ClickActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                c9.a_2 retry = (c9.a_2) this.target;
                d9.l.f(retry, "$retry");
                retry.b();
                return;
            default:
                HomeWebViewFragment fragment = (HomeWebViewFragment) this.target;
                d9.l.f(fragment, "this$0");
                HomeWebViewModel homeViewModel = fragment.getHomeViewModel();
                Event event = Event.STOPWATCH_ICON_CLICK;
                // The analytics event is logged synchronously, before the coroutine starts, so it
                // is recorded even if the launched work later fails.
                homeViewModel.analyticsTracker.logLabeledEvent(event, null);
                // Launches StopwatchEventHandler in the view model's scope, so the work is tied to
                // that view model's lifetime rather than to the fragment's view.
                I0.g_2.v(ViewModelKt.getViewModelScope(homeViewModel), null, null, new StopwatchEventHandler(homeViewModel, null), 3);
                return;
        }
    }
}
