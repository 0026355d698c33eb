/*
 * Collects the account view model's event list, handles only its first entry and marks it consumed
 * before reacting by type: a logout tap is logged and then opens the confirmation dialog.
 */
package app.settings.menu

import android.os.Bundle
import android.widget.Toast
import app.dialog.SimpleConfirmDialog2
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.presentation.settings.menu.SettingsMenuFragment

suspend fun SettingsMenuFragment.subscribeEvent() {
    accountViewModel.eventFlow.collect { events ->
        events.firstOrNull()?.also { event ->
            accountViewModel.postToEventBus(event)

            if (event is LogoutEvent) {
                // Logout is tracked and confirmed here; the confirmation dialog's Yes logs out
                // (SimpleConfirmDialog2 is the logout confirmation, appcore.md §6.5).
                analyticsTracker.logLabeledEvent(
                    Event.BUTTON_CLICK,
                    Label.LOGOUT_BUTTON.labelName
                )
                val text = getString(R.string.settingsmenu_logout_confirm_description)
                // The message travels in the dialog's arguments under key_message, and the dialog
                // is shown on the activity's fragment manager with the tag a.
                SimpleConfirmDialog2().apply {
                    arguments = Bundle().apply {
                        putString("key_title", " ")
                        putString("key_message", text)
                    }
                }.show(requireActivity().supportFragmentManager, "a")
            } else if (event is SettingsMenuViewModel.SettingsMenuEvent.LogoutConfirmDeviceProfileMenu) {
                Toast.makeText(context, "未実装", Toast.LENGTH_LONG).show()
            }
        }
    }
}
