/*
 * Hilt component interface used by HomeFragmentBase to inject a HomeFragment.
 */
package app.home.callbacks;

import jp.torretro.portal.presentation.home.HomeFragment;

public interface HomeFragmentInjector {
    void inject(HomeFragment homeFragment);
}
