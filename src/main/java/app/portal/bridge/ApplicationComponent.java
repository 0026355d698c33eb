package app.portal.bridge;

import providers.DoubleCheck;
import providers.Provider;
import retained.ActivityRetainedLifecycle;
import viewmodel.RetainedLifecycleImpl;

public final class ApplicationComponent extends ApplicationComponentBase {
    public final ApplicationComponent self = this;
    public final SingletonComponentImpl singletonCImpl;
    public final Provider<ActivityRetainedLifecycle> provider;

    public ApplicationComponent(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // DoubleCheck makes the provider lazy and memoized. The first get() creates one
        // RetainedLifecycleImpl, and every later call returns that same instance.
        provider = DoubleCheck.provider(new LazyFactory<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provider.get();
    }

    @Override
    public final ComponentHolder activityComponentBuilder() {
        ApplicationComponent self = this.self;
        SingletonComponentImpl singletonCImpl = this.singletonCImpl;
        return new ComponentHolder(singletonCImpl, self);
    }

    /**
     * Creates a new lifecycle on every call. Only the DoubleCheck wrapper limits it to one.
     */
    public static final class LazyFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
