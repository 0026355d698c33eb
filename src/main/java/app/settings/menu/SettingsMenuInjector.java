/*
 * Declares the method that fills a SettingsMenuFragment's injected members.
 */
package app.settings.menu;

import jp.torretro.portal.presentation.settings.menu.SettingsMenuFragment;

// Members injector for SettingsMenuFragment.
public interface SettingsMenuInjector {

  void injectSettingsMenuFragment(SettingsMenuFragment fragment);
}
