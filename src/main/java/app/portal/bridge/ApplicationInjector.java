package app.portal.bridge;

import jp.torretro.portal.presentation.PortalApplication;

/**
 * Members injector of the application. BaseApplication.onCreate calls it once.
 */
public interface ApplicationInjector {
    void injectPortalApplication(PortalApplication application);
}
