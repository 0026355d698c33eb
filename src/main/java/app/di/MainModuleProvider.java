/*
 * Builds a MainModule on demand from nine values. Each value is read from its provider on every
 * get call, and nothing is cached here. Seven providers come in through the constructor, whose
 * parameter order differs from both the field order and MainModule's argument order. A new
 * dependency must therefore be threaded through all three places. The two component slots are
 * filled inside the constructor instead of being passed in.
 */
package app.di;

import android.app.Application;

import display.Cache;
import display.Component;
import display.ComponentFactory;
import display.FeatureFlag;
import display.LoaderFactory;
import display.Registry;
import display.Store;

import inject.ValueProvider;

import messaging.DataSource;

import java.util.Map;

public final class MainModuleProvider implements ValueProvider {
    public final ValueProvider<DataSource> dataSourceProvider;
    public final ValueProvider<Map<String, ValueProvider<FeatureFlag>>> featureFlagsProvider;
    public final ValueProvider<Registry> registryProvider;
    public final ValueProvider<Component> firstComponentProvider;
    public final ValueProvider<Component> secondComponentProvider;
    public final ValueProvider<LoaderFactory> loaderFactoryProvider;
    public final ValueProvider<Application> applicationProvider;
    public final ValueProvider<Store> storeProvider;
    public final ValueProvider<Cache> cacheProvider;

    public MainModuleProvider(ValueProvider dataSourceProvider, ValueProvider featureFlagsProvider, ValueProvider registryProvider, ValueProvider loaderFactoryProvider, ValueProvider applicationProvider, ValueProvider storeProvider, ValueProvider cacheProvider) {
        // both component providers share the factory's single instance
        ComponentFactory componentFactory = ComponentFactory.Holder.INSTANCE;
        this.dataSourceProvider = dataSourceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.registryProvider = registryProvider;
        // The factory is stored as a Component provider, so it must implement
        // `ValueProvider<Component>`.
        firstComponentProvider = componentFactory;
        // Because the second slot copies the first, each get call asks the same provider twice.
        // Whether the two components are one object depends on that provider.
        secondComponentProvider = firstComponentProvider;
        this.loaderFactoryProvider = loaderFactoryProvider;
        this.applicationProvider = applicationProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final Object get() {
        DataSource dataSource = dataSourceProvider.get();
        Map<String, ValueProvider<FeatureFlag>> featureFlags = featureFlagsProvider.get();
        Registry registry = registryProvider.get();
        Component firstComponent = firstComponentProvider.get();
        Component secondComponent = secondComponentProvider.get();
        LoaderFactory loaderFactory = loaderFactoryProvider.get();
        Application application = applicationProvider.get();
        Store store = storeProvider.get();
        Cache cache = cacheProvider.get();
        return new MainModule(dataSource, featureFlags, registry, firstComponent, secondComponent, loaderFactory, application, store, cache);
    }
}
