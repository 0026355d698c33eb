package app.settings.menu

/**
 * LOGOUT was tapped: the menu screen asks for confirmation, then logs out. A stateless
 * singleton, so subscribeEvent can match it with a plain type check.
 */
object LogoutEvent : SettingsMenuViewModel.SettingsMenuEvent
