/*
 * When onTabChanged is set, looks up infoTypes at the index from pagerState.i(), lowercases that
 * InfoType's name with Locale.ROOT and passes the string to onTabChanged. Otherwise nothing is
 * reported, and O8.l.a is returned.
 */
package infopager;

import java.util.List;
import java.util.Locale;

import jp.torretro.model.domain.notification.InfoType;

public final class InfoTypeTabNotifier implements c9.a_2 {

    public final c9.l onTabChanged;
    public final List infoTypes;
    public final J.H_2 pagerState;

    public InfoTypeTabNotifier(c9.l onTabChanged, List infoTypes, J.H_2 pagerState) {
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
            int current = pagerState.i();
            // The element must be an InfoType or the cast throws. Locale.ROOT avoids
            // locale-specific letter mappings in the result.
            String s = ((InfoType) infoTypes.get(current)).name().toLowerCase(Locale.ROOT);
            d9.l.e(s, "toLowerCase(...)");

            onTabChanged.invoke(s);

        }
        return O8.l.a;
    }
}
