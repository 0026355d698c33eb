/*
 * Adapts a possibly null onItemClicked. invoke casts its argument to InformationListItemEntity and
 * forwards it when onItemClicked is set, does nothing otherwise, and returns O8.l.a.
 */
package infopager;

import jp.torretro.model.domain.notification.InformationListItemEntity;

public final class InfoItemCallbackWrapper implements c9.l {

    public final c9.l onItemClicked;

    @Override
    public final Object invoke(Object obj) {
        InformationListItemEntity informationListItemEntity = (InformationListItemEntity)obj;
        d9.l.f(informationListItemEntity, "it");
        c9.l onItemClicked = this.onItemClicked;
        if (onItemClicked != null) {
            onItemClicked.invoke(informationListItemEntity);
        }
        return O8.l.a;
    }

    public InfoItemCallbackWrapper(c9.l onItemClicked) {
        this.onItemClicked = onItemClicked;
    }
}
