/*
 * Calls lazyListScope.d with the list size, a ListItemAccessor, and an InfoListItemRenderer
 * wrapped in b0.a_2. All three are built over the same list, so sizes and indices agree.
 */
package infopager;

import java.util.List;

public final class InfoLazyListBuilder implements c9.l {

    public final List infoList;
    public final c9.l onItemClicked;

    public InfoLazyListBuilder(List infoList, c9.l onItemClicked) {
        this.infoList = infoList;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public final Object invoke(Object obj) {
        G.G_2 lazyListScope = (G.G_2)obj;
        d9.l.f(lazyListScope, "$this$LazyColumn");

        List list = this.infoList;
        // A null infoList is replaced by P8.v_2.a, so size() is read from that list instead of
        // failing.
        if (list == null) {
            list = P8.v_2.a;
        }
        int size = list.size();

        InfoPagerScreenKt.ListItemAccessor listItemAccessor = new InfoPagerScreenKt.ListItemAccessor(list);
        InfoPagerScreenKt.InfoListItemRenderer listItemContentFactory = new InfoPagerScreenKt.InfoListItemRenderer(list, this.onItemClicked);

        lazyListScope.d(size, listItemAccessor, new b0.a_2(-1091073711, true, listItemContentFactory));

        return O8.l.a;
    }
}
