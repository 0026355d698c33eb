/*
 * Keeps the arguments of one InfoPagerScreenKt.InfoPager call. On invoke it calls InfoPager again
 * with the same visible flag, lists, pagerState, callbacks and defaultFlags plus the given
 * composerInterface, then returns O8.l.a.
 */
package infopager;

import java.util.List;

public final class InfoListRecomposer implements c9.p_2 {

    public final int changedFlags;
    public final int defaultFlags;
    public final List infoList;
    public final List infoTypes;
    public final c9.l onItemClicked;
    public final c9.a_2 onReachedBottom;
    public final J.H_2 pagerState;
    public final boolean visible;

    public InfoListRecomposer(boolean visible, List infoList, J.H_2 pagerState, List infoTypes, c9.l onItemClicked, c9.a_2 onReachedBottom, int changedFlags, int defaultFlags) {
        this.visible = visible;
        this.infoList = infoList;
        this.pagerState = pagerState;
        this.infoTypes = infoTypes;
        this.onItemClicked = onItemClicked;
        this.onReachedBottom = onReachedBottom;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();
        // infoList, pagerState, infoTypes and onReachedBottom go through d9.l.f, but onItemClicked
        // and visible are forwarded without that step.
        List infoList = this.infoList;
        d9.l.f(infoList, "$infoList");
        J.H_2 pagerState = this.pagerState;
        d9.l.f(pagerState, "$pagerState");
        List infoTypes = this.infoTypes;
        d9.l.f(infoTypes, "$infoTypes");
        c9.a_2 onReachedBottom = this.onReachedBottom;
        d9.l.f(onReachedBottom, "$onReachedBottom");
        // changedFlags always has bit 0 set before n5.b_2.m: 0 becomes 1, and 4 becomes 5.
        int changed1 = n5.b_2.m(changedFlags | 1);
        InfoPagerScreenKt.InfoPager(visible, infoList, pagerState, infoTypes, onItemClicked, onReachedBottom, composerInterface, changed1, this.defaultFlags);
        return O8.l.a;
    }
}
