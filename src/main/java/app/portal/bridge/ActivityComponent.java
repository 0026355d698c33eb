package app.portal.bridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import download.receiver.MainActivityReceiver;
import jp.torretro.portal.presentation.PortalMainActivity;

/**
 * Per-activity component. It injects PortalMainActivity and hands out fragment and view model
 * builders tied to the same singleton and activity-retained components.
 */
public final class ActivityComponent extends ActivityComponentBase {
    public final ActivityComponent self = this;
    public final SingletonComponentImpl singletonCImpl;
    public final ApplicationComponent appComponent;
    public final Activity activity;

    public ActivityComponent(SingletonComponentImpl singletonCImpl, ApplicationComponent appComponent,
            Activity activity) {
        this.singletonCImpl = singletonCImpl;
        this.appComponent = appComponent;
        this.activity = activity;
    }

    /**
     * The activity's fragment manager (the fragments' activityFragmentManager). The activity must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    public static FragmentManager getFragmentManager(ActivityComponent activityComponent) {
        return Preconditions.checkNotNullFromProvides(
                ((FragmentActivity) activityComponent.activity).getSupportFragmentManager());
    }

    /**
     * The keys of the view models that the view model component builds: their class names, in
     * provider-id order (ViewModelFactoryImpl.VIEW_MODEL_KEYS). Only the keys matter; every value is
     * TRUE.
     */
    public static Map<Class<?>, Boolean> viewModelKeys() {
        String[] keys = ViewModelFactoryImpl.VIEW_MODEL_KEYS;
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(keys.length);
        for (String key : keys) {
            builder.put(key, Boolean.TRUE);
        }
        return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new builder is made on each call. The view model components it creates share this
        // activity's singleton and activity-retained components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                new ViewModelBuilder(singletonCImpl, appComponent));
    }

    @Override
    public final void inject(PortalMainActivity activity) {
        // The broadcast manager is the application's, not the activity's.
        activity.localBroadcastManager = singletonCImpl.localBroadcastManagerProvider.get();
        // The receiver is built on the activity this component was created for.
        activity.notificationReceiver = new MainActivityReceiver(this.activity);
        activity.setDownloadReceiver(singletonCImpl.downloadReceiverProvider.get());
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Fragment components receive this activity component, so they resolve against the same
        // activity.
        return new FragmentBuilder(singletonCImpl, appComponent, self);
    }

    /** Builds one FragmentInjector (the fragment component) per fragment. */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;
        public final ApplicationComponent appComponent;
        public final ActivityComponent activityComponent;
        public Fragment fragment;

        public FragmentBuilder(SingletonComponentImpl singletonCImpl, ApplicationComponent appComponent,
                ActivityComponent activityComponent) {
            this.singletonCImpl = singletonCImpl;
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentInjector build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentInjector(singletonCImpl, appComponent, activityComponent, fragment);
        }
    }

    /** Builds one ViewModelFactoryImpl (the view model component) per view model. */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        public final SingletonComponentImpl singletonCImpl;
        public final ApplicationComponent appComponent;
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelBuilder(SingletonComponentImpl singletonCImpl, ApplicationComponent appComponent) {
            this.singletonCImpl = singletonCImpl;
            this.appComponent = appComponent;
        }

        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelFactoryImpl build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelFactoryImpl(singletonCImpl, appComponent, savedStateHandle);
        }
    }
}
