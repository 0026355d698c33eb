/*
 * Gives SettingsInfoFragment its Hilt injection and a Hilt-wrapped context. Either onAttach
 * overload makes the context wrapper and injects the fragment at most once, through the component
 * that generatedComponent lazily builds. getContext and onGetLayoutInflater hand out that wrapper,
 * so later lookups and inflated views see the fragment's component. Injection casts this to
 * SettingsInfoFragment and the component to SettingsInfoInjector.
 */
package settingsinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.BaseBindingDialog;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import jp.torretro.portal.presentation.settings.info.SettingsInfoFragment;

/**
 * SettingsInfoFragmentへHiltの注入を行うフラグメントベースクラス。
 */
public abstract class BaseSettingsInfoFragment extends BaseBindingDialog
        implements GeneratedComponentManager {

    /**
     * Built once by ensureContextWrapper and then reused; getContext returns it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag read with the first context; while true, getContext
     * keeps returning the wrapper after the base context is gone.
     */
    public boolean hasContext;

    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject, so a second onAttach (either overload) skips injection.
     */
    public boolean injected;

    public BaseSettingsInfoFragment() {
        super();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = contextWrapper;
        // Passes on the first attach, while no wrapper exists yet, or when the earlier wrapper's
        // activity is this same activity.
        Preconditions.checkState
            (
                (wrappedContext == null)
                || (FragmentComponentManager.findActivity(wrappedContext)
                    == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            );

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            SettingsInfoInjector injector =
                ((SettingsInfoInjector) generatedComponent());
            // The cast throws for any subclass other than SettingsInfoFragment.
            injector.inject((SettingsInfoFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();

        if (!injected) {
            injected = true;
            SettingsInfoInjector injector =
                ((SettingsInfoInjector) generatedComponent());
            injector.inject((SettingsInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper, so inflated views resolve the fragment's
        // component.
        return inflater.cloneInContext
            (
                FragmentComponentManager.createContextWrapper(inflater, (BaseSettingsInfoFragment) this)
            );
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two racing first callers build only one
                // manager.
                if (componentManager == null) {
                    componentManager =
                        new FragmentComponentManager((BaseSettingsInfoFragment) this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory
        getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory
            (this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), (BaseSettingsInfoFragment) this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the base context is null and the flag read at first attach was false.
        if (super.getContext() == null && !hasContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }
}
