package app.portal.bridge;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.portal.CustomTabsActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of PortalMainActivity: builds the activity component through Hilt's
 * ActivityComponentManager, injects the activity once its context is available, and gives its
 * view models the view model component's factory.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends CustomTabsActivity<B>
        implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHolder;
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

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The view model keys and builder come from ActivityComponent.getHiltInternalFactoryFactory.
        // The framework's default factory serves every other view model.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only when the application provides generated components. Otherwise savedStateHolder
        // stays null, and onDestroy skips its cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHolder = holder;
            // A holder without extras gets the activity's default creation extras.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHolder;
        if (holder != null) {
            // Only the extras are dropped. The holder lives on in the retained view model, and the
            // next onCreate sets the extras again.
            holder.clear();
        }
    }
}
