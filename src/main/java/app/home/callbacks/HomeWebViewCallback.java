/*
 * Hilt component interface used by HomeWebViewFragmentBase to inject a HomeWebViewFragment.
 */
package app.home.callbacks;

import jp.torretro.portal.presentation.home.HomeWebViewFragment;

public interface HomeWebViewCallback {
    void inject(HomeWebViewFragment homeWebViewFragment);
}
