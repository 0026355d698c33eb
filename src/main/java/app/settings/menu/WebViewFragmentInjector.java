/*
 * Declares the method that fills a SettingsWebViewFragment's injected members.
 */
package app.settings.menu;

import jp.torretro.portal.presentation.settings.menu.SettingsWebViewFragment;

// Members injector for SettingsWebViewFragment.
public interface WebViewFragmentInjector {

  void injectWebViewFragment(SettingsWebViewFragment fragment);
}
