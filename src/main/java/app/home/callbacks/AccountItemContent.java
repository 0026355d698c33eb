/*
 * Holds the arguments for one account row and, when invoked, redraws that row by calling
 * HomeScreenKt.AccountItem with the stored item, selection flag, click callback and flags. The
 * first argument is cast to the composer, and the second is unboxed as an Integer but its value is
 * not used.
 */
package app.home.callbacks;

import jp.torretro.model.domain.account.AccountEntity;
import jp.torretro.portal.presentation.home.HomeScreenKt;

public final class AccountItemContent implements c9.p_2 {
    public final AccountEntity item;
    public final boolean isSelected;
    public final c9.l onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public AccountItemContent(AccountEntity accountEntity, boolean z, c9.l function1, int i, int i2) {
        this.item = accountEntity;
        this.isSelected = z;
        this.onClick = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composer = (T.h_2) obj;
        ((Integer) obj2).intValue();
        AccountEntity item = this.item;
        d9.l.f(item, "$item");
        c9.l onClick = this.onClick;
        d9.l.f(onClick, "$onClick");
        // Sets the lowest bit of the stored changedFlags before passing the result through
        // n5.b_2.m; for example, 6 becomes 7 and 7 stays 7.
        int m = n5.b_2.m(this.changedFlags | 1);
        int i = this.defaultFlags;
        HomeScreenKt.AccountItem(item, this.isSelected, onClick, composer, m, i);
        return O8.l.a;
    }
}
