package app.portal.bridge;

import android.app.Application;

import appcontext.ContextModule;
import appmodule.ApplicationModule;
import cache.CacheModule;
import compose.ComposeUtils;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import retained.ActivityRetainedModule;

/**
 * Builds the singleton component from its modules: the application context, ComposeUtils, the
 * application module (network, database, SDKs, app-wide UI singletons), the activity-retained module
 * and the cache module. ApplicationComponentManager calls get() once and keeps the result.
 */
public final class SingletonComponentBuilder implements ComponentSupplier {
    /** The application whose context the component is built on. */
    public final Application outer;

    public SingletonComponentBuilder(Application outer) {
        this.outer = outer;
    }

    @Override
    public Object get() {
        return new SingletonComponentImpl(new ContextModule(outer), new ComposeUtils(), new ApplicationModule(),
                new ActivityRetainedModule(), new CacheModule());
    }
}
