/*
 * Contract through which ActivityAttachListener injects PortalMainActivity; ActivityComponent
 * implements it.
 */
package app.portal.bridge;

import jp.torretro.portal.presentation.PortalMainActivity;

public interface ActivityInjector {
    void inject(PortalMainActivity activity);
}
