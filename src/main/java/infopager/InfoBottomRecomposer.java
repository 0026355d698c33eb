/*
 * Keeps the arguments of one InfoPagerScreenKt.InfoList call. On invoke with composerInterface, it
 * calls InfoList again with the same visible, infoList, onItemClicked, onReachedBottom and
 * defaultFlags values, then returns O8.l.a.
 */
package infopager;

import java.util.List;

public final class InfoBottomRecomposer implements c9.p_2 {

    public final int changedFlags;
    public final int defaultFlags;
    public final List infoList;
    public final c9.l onItemClicked;
    public final c9.a_2 onReachedBottom;
    public final boolean visible;

    public InfoBottomRecomposer(boolean visible, List infoList, c9.l onItemClicked, c9.a_2 onReachedBottom, int changedFlags, int defaultFlags) {
        this.visible = visible;
        this.infoList = infoList;
        this.onItemClicked = onItemClicked;
        this.onReachedBottom = onReachedBottom;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();
        c9.a_2 onReachedBottom = this.onReachedBottom;
        d9.l.f(onReachedBottom, "$onReachedBottom");
        // The lowest bit is forced on before the value goes to n5.b_2.m; for example, changedFlags
        // 6 becomes 7, and 7 stays 7.
        int changed1 = n5.b_2.m(changedFlags | 1);
        InfoPagerScreenKt.InfoList(visible, infoList, onItemClicked, onReachedBottom, composerInterface, changed1, this.defaultFlags);
        return O8.l.a;
    }
}
