/*
 * Ignores its argument and passes the stored entity to onChange, doing nothing when onChange is
 * null.
 */
package app.settings.notification

import jp.torretro.model.domain.settings.NotificationSettingsEntity

final class ToggleClickListener(
    val onChange: ((NotificationSettingsEntity) -> Unit)?,
    val entity: NotificationSettingsEntity
) : (NotificationSettingsEntity) -> Unit {

    override fun invoke(it: NotificationSettingsEntity) {
        onChange?.invoke(entity)
    }
}
