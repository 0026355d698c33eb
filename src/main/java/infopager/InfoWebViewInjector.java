/*
 * HiltInfoWebViewBase casts generatedComponent() to this type to inject an InfoWebViewFragment.
 */
package infopager;

import jp.torretro.portal.presentation.info.InfoWebViewFragment;

public interface InfoWebViewInjector {
    void injectInfoWebView(InfoWebViewFragment fragment);
}
