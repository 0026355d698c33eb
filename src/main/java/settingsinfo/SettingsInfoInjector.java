package settingsinfo;

import jp.torretro.portal.presentation.settings.info.SettingsInfoFragment;

/**
 * BaseSettingsInfoFragment casts its generated component to this type to inject the fragment.
 */
public interface SettingsInfoInjector {
   void inject(SettingsInfoFragment fragment);
}
