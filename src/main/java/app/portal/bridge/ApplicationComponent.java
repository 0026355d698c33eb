package app.portal.bridge;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;

/**
 * The activity-retained component: one per activity across configuration changes, kept by Hilt's
 * ActivityRetainedComponentManager in a ViewModel of the activity.
 */
public final class ApplicationComponent extends ApplicationComponentBase {
    public final ApplicationComponent self = this;
    public final SingletonComponentImpl singletonCImpl;
    public final SavedStateHandleHolder savedStateHandleHolder;
    public final Provider<ActivityRetainedLifecycle> provider;

    public ApplicationComponent(SingletonComponentImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonCImpl = singletonCImpl;
        this.savedStateHandleHolder = savedStateHandleHolder;
        // DoubleCheck makes the provider lazy and memoized. The first get() creates one lifecycle,
        // and every later call returns that same instance.
        provider = DoubleCheck.provider(new LazyFactory(singletonCImpl));
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provider.get();
    }

    @Override
    public final ComponentHolder activityComponentBuilder() {
        return new ComponentHolder(singletonCImpl, self);
    }

    /**
     * Creates a new lifecycle on every call. Only the DoubleCheck wrapper limits it to one.
     */
    public static final class LazyFactory implements Provider<ActivityRetainedLifecycle> {
        public final SingletonComponentImpl singletonCImpl;

        public LazyFactory(SingletonComponentImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public final ActivityRetainedLifecycle get() {
            return singletonCImpl.activityRetainedModule.provideActivityRetainedLifecycle();
        }
    }
}
