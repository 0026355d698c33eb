/*
 * Action that asks the activity's AppBarViewModel to refresh the app bar, by sending
 * AppBarUiEvent.Update, when the captured event is an active AppBarEvent.
 */
package app.portal.bridge;

import events.AppEvent;
import functions.Function0;
import jp.torretro.portal.presentation.AppBarUiEvent;
import jp.torretro.portal.presentation.AppBarViewModel;
import jp.torretro.portal.presentation.PortalMainActivity;
import jvm.Intrinsics;
import stdlib.Unit;

public final class MainEventAction implements Function0 {
    public final AppEvent event;
    public final PortalMainActivity activity;

    public MainEventAction(AppEvent event, PortalMainActivity activity) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppEvent event = this.event;
        Intrinsics.checkNotNullParameter(event, "$event");
        PortalMainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The event must be an AppBarEvent or the cast throws ClassCastException. An inactive
        // event does nothing, and the view model is fetched only when needed.
        if (((AppBarEvent) event).active) {
            ((AppBarViewModel) activity.appBarViewModel.getValue()).onUiEvent(AppBarUiEvent.Update.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
