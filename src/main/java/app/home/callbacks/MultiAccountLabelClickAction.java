/*
 * Action for a tap on the multi-account label. It logs MULTI_ACCOUNT_ACCOUNT_LABEL_CLICK through
 * the home view model's tracker, then launches HalfExpandCoroutine on the bottom sheet in the
 * given scope.
 */
package app.home.callbacks;

import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.presentation.home.HalfExpandCoroutine;
import jp.torretro.portal.presentation.home.HomeViewModel;

public final class MultiAccountLabelClickAction implements c9.a_2 {
    public final HomeViewModel homeViewModel;
    public final n9.D_2 coroutineScope;
    public final Q.l1_2 sheetState;

    public MultiAccountLabelClickAction(HomeViewModel homeViewModel, n9.D_2 coroutineScope, Q.l1_2 modalBottomSheetState) {
        this.homeViewModel = homeViewModel;
        this.coroutineScope = coroutineScope;
        this.sheetState = modalBottomSheetState;
    }

    @Override
    public final Object b() {
        HomeViewModel homeViewModel = this.homeViewModel;
        d9.l.f(homeViewModel, "$homeViewModel");
        n9.D_2 coroutineScope = this.coroutineScope;
        d9.l.f(coroutineScope, "$coroutineScope");
        Q.l1_2 sheetState = this.sheetState;
        d9.l.f(sheetState, "$sheetState");
        Event event = Event.MULTI_ACCOUNT_ACCOUNT_LABEL_CLICK;
        // The event is logged synchronously before the launch, so it is recorded even if the sheet
        // coroutine is cancelled.
        homeViewModel.analyticsTracker.logLabeledEvent(event, null);
        // The sheet change runs in the caller's scope rather than the view model's, so it ends
        // with that scope.
        I0.g_2.v(coroutineScope, null, null, new HalfExpandCoroutine(sheetState, null), 3);
        return O8.l.a;
    }
}
