/*
 * On invoke, treats its argument as an infoType string. It builds a new
 * InfoPagerScreenKt.TabNameEffect from the view model and that string, hands it to I0.g_2.v
 * together with coroutineScope, and returns O8.l.a.
 */
package infopager;

public final class InfoLoadUrlHandler implements c9.l {

    public final n9.D_2 coroutineScope;
    public final InfoViewModel infoPagerViewModel;

    public InfoLoadUrlHandler(n9.D_2 coroutineScope, InfoViewModel infoPagerViewModel) {
        this.coroutineScope = coroutineScope;
        this.infoPagerViewModel = infoPagerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException here.
        String infoType = (String)obj;
        n9.D_2 coroutineScope = this.coroutineScope;
        d9.l.f(coroutineScope, "$coroutineScope");
        InfoViewModel infoPagerViewModel = this.infoPagerViewModel;
        d9.l.f(infoPagerViewModel, "$infoPagerViewModel");
        d9.l.f(infoType, "it");

        I0.g_2.v(coroutineScope, null, null, new InfoPagerScreenKt.TabNameEffect(infoPagerViewModel, infoType, null), 3);
        return O8.l.a;
    }
}
