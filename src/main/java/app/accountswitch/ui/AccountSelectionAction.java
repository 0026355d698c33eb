/*
 * Pairs an optional callback with an account; b() hands that account to the callback if one is
 * present and returns O8.l.a either way.
 */
package app.accountswitch.ui;

import c9.a_2;
import c9.l;
import jp.torretro.model.domain.account.AccountEntity;

public final class AccountSelectionAction implements a_2 {
    public final l onConfirm;
    public final AccountEntity accountEntity;

    public AccountSelectionAction(l onConfirm, AccountEntity accountEntity) {
        this.onConfirm = onConfirm;
        this.accountEntity = accountEntity;
    }

    @Override
    public final Object b() {
        AccountEntity accountEntity = this.accountEntity;
        l function1 = this.onConfirm;
        // With a null onConfirm, b() does nothing but return.
        if (function1 != null) {
            function1.invoke(accountEntity);
        }
        return O8.l.a;
    }
}
