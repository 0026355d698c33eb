package app.portal.bridge;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Map;

import activity.ComponentActivity;
import binding.Binding;
import core.BindingActivity;
import entrypoints.EntryPoints;
import extras.CreationExtras;
import extras.ViewModelProviderImpl;
import generated.GeneratedComponentManager;
import jvm.ClassReference;
import jvm.Intrinsics;
import app.kotlin.internal.Reflection;
import managers.ActivityComponentManager;
import managers.ActivityRetainedComponentManager;
import managers.ActivityRetainedViewModelFactory;
import savedstate.SavedStateHolder;
import viewmodel.HiltViewModelFactory;
import viewmodel.ViewModelFactories;
import app.di.hilt.ViewModelComponentBuilder;

public abstract class BaseActivity<B extends Binding> extends BindingActivity<B> implements GeneratedComponentManager {
    public SavedStateHolder savedStateHolder;
    /**
     * volatile together with the lock below gives double-checked locking. The manager is created
     * once even when several threads ask at the same time, and readers see it fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ActivityAttachListener(this));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            Object lock;
            lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        // The view model keys and builder come from
        // ActivityComponent.getHiltInternalFactoryFactory. The framework's default factory is
        // passed along as the delegate.
        ViewModelFactories.InternalFactoryFactory factoryFactory = ((ViewModelFactories.ActivityEntryPoint) EntryPoints
                .get(this, ViewModelFactories.ActivityEntryPoint.class)).getHiltInternalFactoryFactory();
        delegate.getClass();
        ViewModelComponentBuilder viewModelComponentBuilder = factoryFactory.viewModelComponentBuilder;
        Map viewModelKeys = factoryFactory.viewModelKeys;
        return new HiltViewModelFactory(viewModelKeys, delegate, viewModelComponentBuilder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only when the application provides generated components. Otherwise savedStateHolder
        // stays null, and onDestroy skips its cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityRetainedComponentManager retainedManager = getComponentManager().activityRetainedComponentManager;
            ComponentActivity owner = retainedManager.activity;
            ActivityRetainedViewModelFactory factory = new ActivityRetainedViewModelFactory(retainedManager.context);
            Intrinsics.checkNotNullParameter(owner, "owner");
            ViewModelStore store = owner.getViewModelStore();
            CreationExtras extras = owner.getDefaultViewModelCreationExtras();
            ViewModelProviderImpl provider = new ViewModelProviderImpl(store, factory, extras);
            ClassReference modelClass = Reflection
                    .getOrCreateKotlinClass(ActivityRetainedComponentManager.ActivityRetainedComponentViewModel.class);
            // Local and anonymous classes have no qualified name, so they cannot be keyed.
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
            // The key is ViewModelProvider's default key prefix plus the class name. A default
            // lookup for this class therefore returns the same retained instance.
            SavedStateHolder holder = ((ActivityRetainedComponentManager.ActivityRetainedComponentViewModel) provider
                    .getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)))
                    .savedStateHolder;
            savedStateHolder = holder;
            // A holder without extras gets the activity's default creation extras.
            if ((CreationExtras) holder.extras == null) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHolder holder = savedStateHolder;
        if (holder != null) {
            // Only the extras are dropped. The holder lives on in the retained view model, and the
            // next onCreate sets the extras again.
            holder.extras = null;
        }
    }
}
