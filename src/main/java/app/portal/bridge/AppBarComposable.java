/*
 * Function2 over a Composer and an Integer that calls AppBarComposables.AppBar again with the
 * captured UI state, view model and changed flags, then returns Unit.
 */
package app.portal.bridge;

import functions.Function2;
import jp.torretro.portal.presentation.AppBarComposables;
import jp.torretro.portal.presentation.AppBarViewModel;
import jvm.Intrinsics;
import recompose.ChangedFlags;
import runtime.Composer;
import stdlib.Unit;

public final class AppBarComposable implements Function2 {
    public final AppBarViewModel.UiState uiState;
    public final AppBarViewModel appBarViewModel;
    /**
     * Flags captured when this lambda was built; invoke passes them on after adjusting them.
     */
    public final int changed;

    public AppBarComposable(AppBarViewModel.UiState uiState, AppBarViewModel appBarViewModel, int changed) {
        this.uiState = uiState;
        this.appBarViewModel = appBarViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        AppBarViewModel.UiState uiState = this.uiState;
        Intrinsics.checkNotNullParameter(uiState, "$uiState");
        AppBarViewModel appBarViewModel = this.appBarViewModel;
        Intrinsics.checkNotNullParameter(appBarViewModel, "$appBarViewModel");
        // Bit 0 of the captured flags is set before updateChangedFlags, so a captured value of 4
        // reaches that call as 5 and a value of 1 stays 1.
        AppBarComposables.AppBar(uiState, appBarViewModel, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
