/*
 * Injection target that LoginFragmentBase casts its generated component to.
 */
package app.ui.login;

import jp.torretro.portal.presentation.login.LoginFragment;

public interface LoginFragmentInjector {
    void inject(LoginFragment loginFragment);
}
