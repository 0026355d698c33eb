/*
 * Function2 over a Composer and an Integer that calls one of two composables with two captured
 * values, chosen by kind. Kind 0 calls AppBarComposables.AppBarContent with a UI state and a UI
 * event callback. Any other kind calls NotificationAccountSwitchingScreen with the
 * account-switching and multi-account view models.
 */
package app.portal.bridge;

import accountswitch.NotificationAccountSwitchingComposables;
import app.accountswitch.ui.NotificationAccountSwitchingViewModel;
import functions.Function1;
import functions.Function2;
import jp.torretro.portal.presentation.AppBarComposables;
import jp.torretro.portal.presentation.AppBarViewModel;
import jvm.Intrinsics;
import multiaccount.MultiAccountViewModel;
import recompose.ChangedFlags;
import runtime.Composer;
import stdlib.Unit;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The parameter order is first, changed, kind, second, which differs from the field order, so
     * callers must pass values in this order.
     */
    public ComposableWrapper(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Only 0 is tested, so any other kind goes to the default branch; first and second must
        // then be the two view models, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                {
                    // For kind 0, first must hold the UI state and second the event callback.
                    AppBarViewModel.UiState uiState = (AppBarViewModel.UiState) this.first;
                    Intrinsics.checkNotNullParameter(uiState, "$uiState");
                    Function1 uiEvent = (Function1) this.second;
                    Intrinsics.checkNotNullParameter(uiEvent, "$uiEvent");
                    // Bit 0 of the captured flags is set before updateChangedFlags; for example, 2
                    // becomes 3.
                    AppBarComposables.AppBarContent(uiState, uiEvent, composer,
                            ChangedFlags.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    NotificationAccountSwitchingViewModel switchingViewModel =
                            (NotificationAccountSwitchingViewModel) this.first;
                    Intrinsics.checkNotNullParameter(switchingViewModel, "$notificationAccountSwitchingViewModel");
                    MultiAccountViewModel multiAccountViewModel = (MultiAccountViewModel) this.second;
                    Intrinsics.checkNotNullParameter(multiAccountViewModel, "$multiAccountViewModel");
                    NotificationAccountSwitchingComposables.NotificationAccountSwitchingScreen(switchingViewModel,
                            multiAccountViewModel, composer, ChangedFlags.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
