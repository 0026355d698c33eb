/*
 * Calls InfoPagerScreenKt.EmptyMessage again with changedFlags made odd by | 1 and passed through
 * n5.b_2.m, followed by composerInterface.
 */
package infopager;

public final class InfoPlaceholderRecomposer implements c9.p_2 {

    public final int changedFlags;

    public InfoPlaceholderRecomposer(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();
        InfoPagerScreenKt.EmptyMessage(n5.b_2.m(this.changedFlags | 1), composerInterface);
        return O8.l.a;
    }
}
