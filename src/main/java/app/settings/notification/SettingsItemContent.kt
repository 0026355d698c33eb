/*
 * Draws one row for the account-wide switch followed by T_2.a. The row's
 * NotificationSettingsEntity has id 0, a mainText from A1.g_2.j, no subText and the account's
 * isReceiveNotification. The entity is rebuilt on every run, while the row seeds its switch state
 * only once.
 */
package app.settings.notification

import Q.T_2

import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.settings.NotificationSettingsEntity

class SettingsItemContent(
    val onChange: (NotificationSettingsEntity) -> Unit,
    val accountEntity: AccountEntity
) : (G.b_2, T.h_2, Int) -> Unit {

    override fun invoke(itemScope: G.b_2, composer: T.h_2, changed: Int) {
        // 0x51 keeps bits 0x01, 0x10 and 0x40. The body is skipped only when 0x10 alone among them
        // is set and composer.r() is true.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            val notificationSettingsEntity = NotificationSettingsEntity(
                0,
                A1.g_2.j(2132017519, composer),
                null,
                accountEntity.isReceiveNotification
            )

            // Reuse the remembered listener unless the callback changed
            composer.e(1703737882)
            val listener = onChange
            val listenerChanged = composer.H(listener)
            var remembered = composer.f()

            // A new ToggleClickListenerFor(listener, 0) is created on the first run or whenever
            // H(listener) is true.
            if (listenerChanged || remembered == T.h_2.a_2.a) {
                remembered = ToggleClickListenerFor(listener, 0)
                composer.z(remembered)
            }

            @Suppress("UNCHECKED_CAST")
            val rememberedListener = remembered as (NotificationSettingsEntity) -> Unit
            composer.F()

            NotificationSettingRow(
                notificationSettingsEntity,
                rememberedListener,
                composer,
                8,
                0
            )

            T_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
        }
    }
}
