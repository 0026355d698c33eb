/*
 * Performs one of two click actions, chosen by the kind fixed at construction, over three untyped
 * slots whose meaning depends on that kind.
 */
package app.home.callbacks;

import java.util.List;
import java.util.Locale;

import jp.torretro.model.domain.account.AccountEntity;
import jp.torretro.model.domain.notification.InfoType;

/**
 * Click action shared by the account selector (kind 0) and the info pager tabs (any other kind).
 */
public final class AccountSelectAction implements c9.a_2 {
    public final int kind;
    public final c9.l callback;
    public final Object value;
    public final Object state;

    /**
     * The callback comes first and the kind last, unlike the field order. The value and state must
     * have the types the chosen kind casts them to, or b() throws ClassCastException.
     */
    public AccountSelectAction(c9.l function1, Object obj, Object obj2, int i) {
        this.kind = i;
        this.callback = function1;
        this.value = obj;
        this.state = obj2;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                c9.l onClick = this.callback;
                d9.l.f(onClick, "$onClick");
                AccountEntity item = (AccountEntity) this.value;
                d9.l.f(item, "$item");
                T.g0_2 enabled = (T.g0_2) this.state;
                d9.l.f(enabled, "$enabled$delegate");
                // The enabled state is cleared before the item is handed to onClick, so anything
                // onClick triggers already sees it as false.
                enabled.setValue(Boolean.FALSE);
                onClick.invoke(item);
                return O8.l.a;
            default:
                List infoTypes = (List) this.value;
                d9.l.f(infoTypes, "$infoTypes");
                J.H_2 pagerState = (J.H_2) this.state;
                d9.l.f(pagerState, "$pagerState");
                c9.l function1 = this.callback;
                // With a null callback a tab tap only runs the checks above and has no further
                // effect.
                if (function1 != null) {
                    // Indexes infoTypes with the pager's current page, so that page must be within
                    // the list's bounds. The enum name is lower-cased with Locale.ROOT so the
                    // result does not depend on the device language; for example, a constant named
                    // NEWS gives "news".
                    String lowerCase = ((InfoType) infoTypes.get(pagerState.i())).name().toLowerCase(Locale.ROOT);
                    d9.l.e(lowerCase, "toLowerCase(...)");
                    function1.invoke(lowerCase);
                }
                return O8.l.a;
        }
    }
}
