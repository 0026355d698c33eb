/*
 * HiltInfoPagerBase casts generatedComponent() to this type to inject an InfoPagerFragment.
 */
package infopager;

import jp.torretro.portal.presentation.info.InfoPagerFragment;

public interface InfoPagerInjector {
    void injectInfoPager(InfoPagerFragment fragment);
}
