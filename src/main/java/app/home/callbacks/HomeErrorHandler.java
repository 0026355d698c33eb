/*
 * Error callback that sends LogoutDialog.INSTANCE to the held HomeViewModel's uiEventSink,
 * whatever Throwable it receives.
 */
package app.home.callbacks;

import jp.torretro.portal.presentation.home.HomeViewModel;

public final class HomeErrorHandler implements c9.l {
    public final HomeViewModel homeViewModel;

    public HomeErrorHandler(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The throwable is cast but not inspected, so every error leads to the same dialog event.
        Throwable it = (Throwable) obj;
        HomeViewModel homeViewModel = this.homeViewModel;
        d9.l.f(homeViewModel, "$this_run");
        homeViewModel.uiEventSink.send(LogoutDialog.INSTANCE);
        return O8.l.a;
    }
}
