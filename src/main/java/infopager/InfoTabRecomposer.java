/*
 * Keeps the arguments of an InfoPagerScreenKt.InfoTabs call. On invoke it repeats that call with
 * the stored coroutineScope, isBadgeVisible map, pagerState, infoTypes, onTabChanged and
 * defaultFlags plus the given composerInterface, then returns O8.l.a.
 */
package infopager;

import java.util.List;
import java.util.Map;

public final class InfoTabRecomposer implements c9.p_2 {

    public final int changedFlags;
    public final int defaultFlags;
    public final n9.D_2 coroutineScope;
    public final List infoTypes;
    public final Map isBadgeVisible;
    public final J.H_2 pagerState;

    public InfoTabRecomposer(n9.D_2 coroutineScope, Map isBadgeVisible, J.H_2 pagerState, List infoTypes, c9.l onTabChanged, int changedFlags, int defaultFlags) {
        this.coroutineScope = coroutineScope;
        this.isBadgeVisible = isBadgeVisible;
        this.pagerState = pagerState;
        this.infoTypes = infoTypes;
        this.onTabChanged = onTabChanged;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();
        // Four of the stored values pass through d9.l.f; onTabChanged does not, and is handed to
        // InfoTabs as stored.
        n9.D_2 coroutineScope = this.coroutineScope;
        d9.l.f(coroutineScope, "$coroutineScope");
        Map isBadgeVisible = this.isBadgeVisible;
        d9.l.f(isBadgeVisible, "$isBadgeVisible");
        J.H_2 pagerState = this.pagerState;
        d9.l.f(pagerState, "$pagerState");
        List infoTypes = this.infoTypes;
        d9.l.f(infoTypes, "$infoTypes");
        int changed1 = n5.b_2.m(changedFlags | 1);
        InfoPagerScreenKt.InfoTabs(coroutineScope, isBadgeVisible, pagerState, infoTypes, onTabChanged, composerInterface, changed1, this.defaultFlags);
        return O8.l.a;
    }

    /**
     * Declared after invoke, but as a final field it is still assigned in the constructor before
     * any invoke can read it.
     */
    public final c9.l onTabChanged;
}
