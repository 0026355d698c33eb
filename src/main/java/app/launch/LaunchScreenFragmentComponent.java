/*
 * Injection entry point that HiltFragmentBase casts its generated component to.
 */
package app.launch;

import jp.torretro.portal.presentation.launch.LaunchScreenFragment;

public interface LaunchScreenFragmentComponent {
    void inject(LaunchScreenFragment fragment);
}
