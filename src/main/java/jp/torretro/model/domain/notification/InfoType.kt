/*
 * Lists three information kinds, each carrying an Android string resource id that serves as its
 * title.
 */
package jp.torretro.model.domain.notification

import jp.torretro.portal.R

enum class InfoType(val title: Int) {
    DELIVERY(R.string.info_tab_delivery),
    REACTION(R.string.info_tab_reaction),
    ANNOUNCEMENT(R.string.info_tab_announcement),
    ;
}
