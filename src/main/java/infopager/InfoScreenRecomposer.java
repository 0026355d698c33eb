/*
 * Keeps every argument of an InfoPagerScreenKt.InfoPagerScreen call. On invoke it repeats that
 * call with the stored uiState, coroutineScope, four callbacks and defaultFlags plus the given
 * composerInterface, then returns O8.l.a.
 */
package infopager;

public final class InfoScreenRecomposer implements c9.p_2 {

    public final int changedFlags;
    public final int defaultFlags;
    public final n9.D_2 coroutineScope;
    public final c9.l onItemClicked;
    public final c9.l onItemRead;
    public final c9.l onLoadUrl;
    public final c9.l onTabChanged;
    public final InfoViewModel.InfoPagerUiState uiState;

    public InfoScreenRecomposer(InfoViewModel.InfoPagerUiState uiState, n9.D_2 coroutineScope, c9.l onItemClicked, c9.l onLoadUrl, c9.l onTabChanged, c9.l onItemRead, int changedFlags, int defaultFlags) {
        this.uiState = uiState;
        this.coroutineScope = coroutineScope;
        this.onItemClicked = onItemClicked;
        this.onLoadUrl = onLoadUrl;
        this.onTabChanged = onTabChanged;
        this.onItemRead = onItemRead;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();

        InfoViewModel.InfoPagerUiState uiState = this.uiState;
        // Only uiState and coroutineScope pass through d9.l.f; onItemClicked, onLoadUrl,
        // onTabChanged and onItemRead are forwarded as stored.
        d9.l.f(uiState, "$uiState");
        n9.D_2 coroutineScope = this.coroutineScope;
        d9.l.f(coroutineScope, "$coroutineScope");

        // This local shadows the field. The field value with bit 0 set, for example 2 becoming 3,
        // is what n5.b_2.m receives.
        int changedFlags = n5.b_2.m(this.changedFlags | 1);

        InfoPagerScreenKt.InfoPagerScreen(uiState, coroutineScope, onItemClicked, onLoadUrl, onTabChanged, onItemRead, composerInterface, changedFlags, this.defaultFlags);
        return O8.l.a;
    }
}
