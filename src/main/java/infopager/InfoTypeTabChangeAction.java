/*
 * Reports the tab at index pagerState.i() to onTabChanged as the lowercase name of that InfoType
 * in infoTypes. With no onTabChanged it does nothing, and it returns O8.l.a either way.
 */
package infopager;

import java.util.List;
import java.util.Locale;

import jp.torretro.model.domain.notification.InfoType;

public final class InfoTypeTabChangeAction implements c9.a_2 {

    public final c9.l onTabChanged;
    public final List infoTypes;
    public final J.H_2 pagerState;

    public InfoTypeTabChangeAction(c9.l onTabChanged, List infoTypes, J.H_2 pagerState) {
        this.onTabChanged = onTabChanged;
        this.infoTypes = infoTypes;
        this.pagerState = pagerState;
    }

    @Override
    public final Object b() {
        List infoTypes = this.infoTypes;
        d9.l.f(infoTypes, "$infoTypes");
        J.H_2 pagerState = this.pagerState;
        d9.l.f(pagerState, "$pagerState");
        c9.l onTabChanged = this.onTabChanged;
        if (onTabChanged != null) {
            // Locale.ROOT keeps the lowercase form independent of the device locale. An index
            // outside infoTypes throws IndexOutOfBoundsException.
            String s = ((InfoType) infoTypes.get(pagerState.i())).name().toLowerCase(Locale.ROOT);
            d9.l.e(s, "toLowerCase(...)");
            onTabChanged.invoke(s);
        }

        return O8.l.a;
    }
}
