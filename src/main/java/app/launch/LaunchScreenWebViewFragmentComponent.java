/*
 * Injection entry point that HiltWebViewFragmentBase casts its generated component to.
 */
package app.launch;

import jp.torretro.portal.presentation.launch.LaunchScreenWebViewFragment;

public interface LaunchScreenWebViewFragmentComponent {
    void inject(LaunchScreenWebViewFragment fragment);
}
