/*
 * Calls InfoPagerScreenKt.InfoPagerRoute again with the stored infoPagerViewModel and the given
 * composerInterface. The stored changedFlags gets bit 0 set and passes through n5.b_2.m, and the
 * method returns O8.l.a.
 */
package infopager;

public final class InfoViewModelRecomposer implements c9.p_2 {

    public final int changedFlags;
    public final InfoViewModel infoPagerViewModel;

    public InfoViewModelRecomposer(InfoViewModel infoPagerViewModel, int changedFlags) {
        this.infoPagerViewModel = infoPagerViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();
        InfoViewModel infoPagerViewModel = this.infoPagerViewModel;
        d9.l.f(infoPagerViewModel, "$infoPagerViewModel");
        InfoPagerScreenKt.InfoPagerRoute(infoPagerViewModel, composerInterface, n5.b_2.m(changedFlags | 1));
        return O8.l.a;
    }
}
