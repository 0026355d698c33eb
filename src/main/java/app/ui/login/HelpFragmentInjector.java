/*
 * Injection target that HelpWebViewFragmentBase casts its generated component to.
 */
package app.ui.login;

import jp.torretro.portal.presentation.login.HelpWebViewFragment;

public interface HelpFragmentInjector {
    void inject(HelpWebViewFragment helpWebViewFragment);
}
