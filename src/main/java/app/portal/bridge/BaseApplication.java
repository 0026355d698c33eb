package app.portal.bridge;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import jp.torretro.portal.presentation.PortalApplication;

/**
 * The Hilt base of PortalApplication: its ApplicationComponentManager builds the singleton component
 * once, through SingletonComponentBuilder, on the first request.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Keeps the injection to once per application instance.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new SingletonComponentBuilder(this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectPortalApplication((PortalApplication) this);
        }
        // The component is resolved before super.onCreate, so a subclass that calls super first
        // can already use it.
        super.onCreate();
    }
}
