/*
 * Binds one item to onItemClicked. Calling b() passes both through d9.l.f, then invokes
 * onItemClicked with that item and returns O8.l.a.
 */
package infopager;

import jp.torretro.model.domain.notification.InformationListItemEntity;

public final class ItemClickAction implements c9.a_2 {

    public final c9.l onItemClicked;
    public final InformationListItemEntity item;

    public ItemClickAction(c9.l onItemClicked, InformationListItemEntity item) {
        this.onItemClicked = onItemClicked;
        this.item = item;
    }

    @Override
    public final Object b() {
        c9.l onItemClicked = this.onItemClicked;
        d9.l.f(onItemClicked, "$onItemClicked");
        InformationListItemEntity item = this.item;
        d9.l.f(item, "$item");

        onItemClicked.invoke(item);
        return O8.l.a;
    }
}
