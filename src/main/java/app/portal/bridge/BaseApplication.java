package app.portal.bridge;

import android.app.Application;

import generated.GeneratedComponentManager;
import jp.torretro.portal.presentation.PortalApplication;
import managers.ApplicationComponentManager;
import managers.ComponentSupplier;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    /**
     * Keeps the component lookup to once per application instance.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The application has no members to inject; only the component is resolved.
            ApplicationInjector injector = (ApplicationInjector) componentManager.generatedComponent();
            PortalApplication application = (PortalApplication) this;
            injector.getClass();
        }
        // The component is resolved before super.onCreate, so a subclass that calls super first
        // can already use it.
        super.onCreate();
    }
}
