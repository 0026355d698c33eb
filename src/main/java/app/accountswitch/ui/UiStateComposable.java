/*
 * Holds a UI state from NotificationAccountSwitchingViewModel and a switch callback, and each
 * invoke passes them with the stored flag ints to AccountSwitchingScreensKt.AccountSelectionList.
 */
package app.accountswitch.ui;

import c9.l;
import c9.p_2;
import n5.b_2;
import T.h_2;

public final class UiStateComposable implements p_2 {
    public final NotificationAccountSwitchingViewModel.UiState uiState;
    public final l onSwitchAccount;
    public final int changed;
    public final int defaultFlags;

    public UiStateComposable(NotificationAccountSwitchingViewModel.UiState uiState, l onSwitchAccount, int changed, int defaultFlags) {
        this.uiState = uiState;
        this.onSwitchAccount = onSwitchAccount;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The OR with 1 leaves the field itself unchanged; changed 10 yields 11 for b_2.m.
        int updatedChanged = b_2.m(this.changed | 1);
        AccountSwitchingScreensKt.AccountSelectionList(uiState, onSwitchAccount, (h_2) obj, updatedChanged, defaultFlags);
        return O8.l.a;
    }
}
