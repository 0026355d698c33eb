/*
 * Adapts the listener to take only the entity, passing getOutIconVisible(showOutIcon) as the flag;
 * a null listener does nothing.
 */
package jp.torretro.portal.presentation.home

import jp.torretro.model.domain.profile.HomeEntity

internal fun HomeSelectCallback(onSelected: ((HomeEntity, Boolean) -> Unit)?, showOutIcon: Boolean): (HomeEntity) -> Unit = {
    onSelected?.invoke(it, it.getOutIconVisible(showOutIcon))
}
