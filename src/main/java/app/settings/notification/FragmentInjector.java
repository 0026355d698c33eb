/*
 * The generated component object must implement this to inject SettingsNotificationFragment.
 */
package app.settings.notification;

import jp.torretro.portal.presentation.settings.notification.SettingsNotificationFragment;

public interface FragmentInjector {

    void injectFragment(SettingsNotificationFragment fragment);
}
