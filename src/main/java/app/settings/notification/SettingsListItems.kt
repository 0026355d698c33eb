/*
 * Draws the row at index in items, followed by T_2.a. onChange is wrapped in a ToggleClickListener
 * bound to that row's entity, and a new wrapper is built on every run.
 */
package app.settings.notification

import Q.T_2

import jp.torretro.model.domain.settings.NotificationSettingsEntity

class SettingsListItems(
    val items: List<NotificationSettingsEntity>,
    val onChange: ((NotificationSettingsEntity) -> Unit)?
) : (G.b_2, Int, T.h_2, Int) -> Unit {

    override fun invoke(itemScope: G.b_2, index: Int, composer: T.h_2, changed: Int) {
        val dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.H(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }

        val calculatedFlags = if ((changed and 0x70) == 0) {
            dirty or (if (composer.h(index)) 32 else 16)
        } else {
            dirty
        }

        // 0x2db needs 0x02, 0x10 and 0x80 set and 0x01, 0x08, 0x40 and 0x200 clear. For example,
        // changed 0x80 with H and h both false gives 2 | 16 | 0x80 = 146, so the row may be
        // skipped; with changed 0 the value is 18 and the row is drawn.
        if ((calculatedFlags and 0x2db) == 146 && composer.r()) {
            composer.v()
        } else {
            // items.get throws when index is out of range.
            val notificationSettingsEntity = items.get(index)

            composer.e(-528971599)

            NotificationSettingRow(
                notificationSettingsEntity,
                ToggleClickListener(onChange, notificationSettingsEntity),
                composer,
                8,
                0
            )

            T_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)

            composer.F()
        }
    }
}
