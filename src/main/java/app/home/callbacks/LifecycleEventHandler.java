/*
 * Lifecycle callback that launches HomeScreenKt.SheetStateCoroutine on the sheet state whenever
 * ON_START arrives. All other events are ignored.
 */
package app.home.callbacks;

import androidx.lifecycle.Lifecycle;

import jp.torretro.portal.presentation.home.HomeScreenKt;

public final class LifecycleEventHandler implements c9.l {
    public final n9.D_2 coroutineScope;
    public final Q.l1_2 sheetState;

    public LifecycleEventHandler(Q.l1_2 modalBottomSheetState, n9.D_2 coroutineScope) {
        this.coroutineScope = coroutineScope;
        this.sheetState = modalBottomSheetState;
    }

    @Override
    public final Object invoke(Object obj) {
        Lifecycle.Event event = (Lifecycle.Event) obj;
        n9.D_2 coroutineScope = this.coroutineScope;
        d9.l.f(coroutineScope, "$coroutineScope");
        Q.l1_2 sheetState = this.sheetState;
        d9.l.f(sheetState, "$sheetState");
        d9.l.f(event, "event");
        // Each ON_START, including every return to the foreground, launches a new coroutine.
        // Nothing in this handler cancels earlier ones.
        if (event == Lifecycle.Event.ON_START) {
            I0.g_2.v(coroutineScope, null, null, new HomeScreenKt.SheetStateCoroutine(sheetState, null), 3);
        }
        return O8.l.a;
    }
}
