/*
 * Handles a toggle on a home item. It reads the current SnackbarEvent from mainUiState and calls
 * homeViewModel.menuSelect with the item, that event's currentUser and the new boolean value.
 */
package app.home.callbacks;

import jp.torretro.model.domain.profile.HomeEntity;
import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.home.HomeViewModel;

public final class HomeItemToggleHandler implements c9.p_2 {
    public final HomeViewModel homeViewModel;
    public final T.g1_2 mainUiState;

    public HomeItemToggleHandler(HomeViewModel homeViewModel, T.g1_2 state) {
        this.homeViewModel = homeViewModel;
        this.mainUiState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeEntity item = (HomeEntity) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        HomeViewModel homeViewModel = this.homeViewModel;
        d9.l.f(homeViewModel, "$homeViewModel");
        T.g1_2 mainUiState = this.mainUiState;
        d9.l.f(mainUiState, "$mainUiState$delegate");
        d9.l.f(item, "item");
        // The state is read each time the handler is invoked, so the latest currentUser is used.
        // The stored value must be a SnackbarEvent, or the cast fails.
        MainViewModel.SnackbarEvent snackbarEvent = (MainViewModel.SnackbarEvent) mainUiState.getValue();
        homeViewModel.menuSelect(item, snackbarEvent.currentUser, booleanValue);
        return O8.l.a;
    }
}
