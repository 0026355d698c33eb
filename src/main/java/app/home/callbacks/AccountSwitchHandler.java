/*
 * Passes the AccountEntity it is invoked with to the held MultiAccountViewModel through
 * selectAccount$default, and returns the same shared result as the other callbacks.
 */
package app.home.callbacks;

import jp.torretro.model.domain.account.AccountEntity;
import multiaccount.MultiAccountViewModel;

public final class AccountSwitchHandler implements c9.l {
    public final MultiAccountViewModel multiAccountViewModel;

    public AccountSwitchHandler(MultiAccountViewModel multiAccountViewModel) {
        this.multiAccountViewModel = multiAccountViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountEntity it = (AccountEntity) obj;
        MultiAccountViewModel multiAccountViewModel = this.multiAccountViewModel;
        d9.l.f(multiAccountViewModel, "$multiAccountViewModel");
        d9.l.f(it, "it");
        // Passes true and false as the explicit arguments, and forwards 4 unchanged next to them.
        MultiAccountViewModel.selectAccount$default(multiAccountViewModel, it, true, false, 4);
        return O8.l.a;
    }
}
