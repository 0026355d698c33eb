/*
 * Holds a modifier, account, weight, click callback and two flag ints, and each invoke passes them
 * unchanged to AccountSwitchingScreensKt.LandscapeAccountLayout.
 */
package app.accountswitch.ui;

import c9.l;
import c9.p_2;
import g0.f_2;
import jp.torretro.model.domain.account.AccountEntity;
import n5.b_2;
import T.h_2;

public final class AccountSwitchItemComposable implements p_2 {
    public final f_2 modifier;
    public final AccountEntity accountEntity;
    public final float weight;
    public final l onClick;
    public final int changed;
    public final int defaultFlags;

    public AccountSwitchItemComposable(f_2 modifier, AccountEntity accountEntity, float weight, l onClick, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.accountEntity = accountEntity;
        this.weight = weight;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changed is never modified; the OR with 1 yields a new value, for example 2
        // becomes 3, which b_2.m then receives.
        int updatedChanged = b_2.m(changed | 1);
        // obj2 is not read.
        AccountSwitchingScreensKt.LandscapeAccountLayout(modifier, accountEntity, weight, onClick, (h_2) obj, updatedChanged, defaultFlags);
        return O8.l.a;
    }
}
