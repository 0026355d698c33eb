package app.settings.menu

import android.os.Bundle
import app.dialog.SimpleConfirmDialog
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.presentation.settings.menu.SettingsMenuFragment

/**
 * Suspends while collecting. For each emitted batch only the first event is handled, and the rest
 * of that batch is dropped.
 */
suspend fun SettingsMenuFragment.subscribeEvent() {
    viewModel.eventFlow.collect { events ->
        events.firstOrNull()?.also { event ->
            viewModel.postToEventBus(event)

            if (event is LogoutEvent) {
                // Logout is only tracked and confirmed here. This path does not log out.
                analyticsTracker.logLabeledEvent(
                    eventName = Event.BUTTON_CLICK,
                    labelName = Label.LOGOUT_BUTTON.labelName
                )
                val text = getString(R.string.settingsmenu_logout_confirm_description)
                SimpleConfirmDialog().apply {
                    arguments = Bundle().apply {
                        putString("key_title", " ")
                        putString("key_message", text)
                    }
                }.show(activityFragmentManager, "a")
            }
        }
    }
}
