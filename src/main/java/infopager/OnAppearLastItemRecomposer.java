/*
 * Keeps a lazyItemScope, onReachedBottom and changedFlags. On invoke it runs lazyItemScope and
 * onReachedBottom through d9.l.f, then calls InfoPagerScreenKt.OnAppearLastItem again with them
 * and the given composerInterface. changedFlags gets bit 0 set before n5.b_2.m, so 8 becomes 9.
 */
package infopager;

public final class OnAppearLastItemRecomposer implements c9.p_2 {

    public final int changedFlags;
    public final G.I_2 lazyItemScope;
    public final c9.a_2 onReachedBottom;

    public OnAppearLastItemRecomposer(G.I_2 lazyItemScope, c9.a_2 onReachedBottom, int changedFlags) {
        this.lazyItemScope = lazyItemScope;
        this.onReachedBottom = onReachedBottom;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();
        G.I_2 lazyItemScope = this.lazyItemScope;
        d9.l.f(lazyItemScope, "$this_OnAppearLastItem");
        c9.a_2 onReachedBottom = this.onReachedBottom;
        d9.l.f(onReachedBottom, "$onReachedBottom");
        InfoPagerScreenKt.OnAppearLastItem(lazyItemScope, onReachedBottom, composerInterface, n5.b_2.m(changedFlags | 1));
        return O8.l.a;
    }
}
