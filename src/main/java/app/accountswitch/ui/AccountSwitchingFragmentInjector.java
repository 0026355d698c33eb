/*
 * BaseAccountSwitchingFragment casts its generated component to this type and calls injectFragment
 * when it attaches.
 */
package app.accountswitch.ui;

import jp.torretro.portal.presentation.accountswitching.NotificationAccountSwitchingFragment;

public interface AccountSwitchingFragmentInjector {
  void injectFragment(NotificationAccountSwitchingFragment fragment);
}
