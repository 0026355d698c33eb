/*
 * Keeps one item, its onItemClicked callback and changedFlags. On invoke it calls
 * InfoPagerScreenKt.InfoListItem again with them and the given composerInterface, passing
 * changedFlags with its lowest bit set through n5.b_2.m.
 */
package infopager;

import jp.torretro.model.domain.notification.InformationListItemEntity;

public final class InfoItemRecomposer implements c9.p_2 {

    public final int changedFlags;
    public final InformationListItemEntity item;
    public final c9.l onItemClicked;

    public InfoItemRecomposer(InformationListItemEntity item, c9.l onItemClicked, int changedFlags) {
        this.item = item;
        this.onItemClicked = onItemClicked;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.h_2 composerInterface = (T.h_2)obj;
        ((Integer)obj2).intValue();

        InformationListItemEntity item = this.item;
        // Both stored values go through d9.l.f under their "$" names before use.
        d9.l.f(item, "$item");
        c9.l onItemClicked = this.onItemClicked;
        d9.l.f(onItemClicked, "$onItemClicked");

        InfoPagerScreenKt.InfoListItem(item, onItemClicked, composerInterface, n5.b_2.m(changedFlags | 1));
        return O8.l.a;
    }
}
