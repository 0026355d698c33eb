/*
 * Captures an account, a weight and two flag ints for a call to
 * AccountSwitchingScreensKt.AccountInfo; unlike the card and layout holders it takes no modifier
 * or click callback.
 */
package app.accountswitch.ui;

import c9.p_2;
import jp.torretro.model.domain.account.AccountEntity;
import n5.b_2;
import T.h_2;

public final class AccountTitleComposable implements p_2 {
    public final AccountEntity accountEntity;
    public final float weight;
    public final int changed;
    public final int defaultFlags;

    public AccountTitleComposable(AccountEntity accountEntity, float weight, int changed, int defaultFlags) {
        this.accountEntity = accountEntity;
        this.weight = weight;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Forcing bit 0 turns changed 4 into 5 before b_2.m.
        int updatedChanged = b_2.m(changed | 1);
        AccountSwitchingScreensKt.AccountInfo(accountEntity, weight, (h_2) obj, updatedChanged, defaultFlags);
        return O8.l.a;
    }
}
