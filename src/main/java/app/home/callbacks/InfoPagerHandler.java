/*
 * Callback with two uses chosen by kind. Kind 0 builds a stopwatch-fab visibility collector for a
 * HomeWebViewModel. Any other kind asks an InfoViewModel to fetch notifications for a profile
 * string.
 */
package app.home.callbacks;

import androidx.lifecycle.ViewModel;

import infopager.InfoViewModel;

public final class InfoPagerHandler implements c9.l {
    public final int kind;
    public final ViewModel target;

    public InfoPagerHandler(ViewModel viewModel, int i) {
        this.kind = i;
        this.target = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean it = (Boolean) obj;
                HomeWebViewModel viewModel = (HomeWebViewModel) this.target;
                d9.l.f(viewModel, "this$0");
                // Returns whatever A5.g_2.k builds from the collector, rather than the shared
                // result the other branch returns.
                return A5.g_2.k(null, new HomeWebViewModel.StopwatchFabVisibilityCollector(viewModel, it, null), 3);
            default:
                String it2 = (String) obj;
                InfoViewModel infoPagerViewModel = (InfoViewModel) this.target;
                d9.l.f(infoPagerViewModel, "$infoPagerViewModel");
                d9.l.f(it2, "it");
                // The profile string is passed through, and 5 is forwarded unchanged to
                // fetchNotificationsForProfile$default.
                InfoViewModel.fetchNotificationsForProfile$default(infoPagerViewModel, it2, 5);
                return O8.l.a;
        }
    }
}
