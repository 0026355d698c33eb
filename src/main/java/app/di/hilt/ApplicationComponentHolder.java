/*
 * Lazily builds the one SingletonComponentImpl for the application and caches it in a volatile
 * field. Double-checked locking on lock ensures that concurrent first calls build it only once.
 * All five modules are created fresh inside the lock and passed to the constructor in a fixed
 * order.
 */
package app.di.hilt;

import app.portal.bridge.SingletonComponentBuilder;
import app.portal.bridge.SingletonComponentImpl;

import appcontext.ContextModule;

import compose.ComposeUtils;

import appmodule.ApplicationModule;

import retained.ActivityRetainedModule;

import cache.CacheModule;

import componentmanager.ComponentManagerOwner;

/** the holder of the SingletonComponent. */
public final class ApplicationComponentHolder implements ComponentManagerOwner<Object> {
    public final ComponentSupplier entryPoint;

    public volatile SingletonComponentImpl component;
    public final Object lock = new Object();

    public ApplicationComponentHolder(
            SingletonComponentBuilder entryPoint) {
        this.entryPoint = entryPoint;
    }

    @Override
    public final Object getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // entryPoint is declared as ComponentSupplier, so it is cast back to the
                    // SingletonComponentBuilder the constructor received, which is needed to reach
                    // outer.
                    SingletonComponentBuilder builder = (SingletonComponentBuilder) this.entryPoint;
                    // ContextModule is created from the builder's outer instance
                    ContextModule contextModule = new ContextModule(builder.outer);
                    ComposeUtils composeUtils = new ComposeUtils();

                    ApplicationModule applicationModule = new ApplicationModule();
                    ActivityRetainedModule activityRetainedModule = new ActivityRetainedModule();
                    CacheModule cacheModule = new CacheModule();

                    component = new SingletonComponentImpl(contextModule,composeUtils,applicationModule,activityRetainedModule,cacheModule);
                }
            }
        }
        return component;
    }
}
