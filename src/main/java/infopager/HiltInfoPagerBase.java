/*
 * Either onAttach overload runs initContext, which builds the context wrapper once. It then casts
 * generatedComponent() to InfoPagerInjector and injects this object as an InfoPagerFragment, so a
 * subclass that is not an InfoPagerFragment fails with ClassCastException. generatedComponent()
 * and componentManager() share the volatile componentManager field and componentLock, so both
 * reach the same lazily created FragmentComponentManager. getContext() returns the stored wrapper,
 * while inflaters and the view model factory are routed through Hilt's FragmentComponentManager
 * and DefaultViewModelFactories.
 */
package infopager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import app.portal.BaseBindingDialog;

import jp.torretro.portal.presentation.info.InfoPagerFragment;

/**
 * Base of the info pager fragment: wraps its context and injects it once attached.
 */
public abstract class HiltInfoPagerBase extends BaseBindingDialog implements GeneratedComponentManagerHolder {
    /**
     * Null until the first call to generatedComponent() or componentManager(), and never reset
     * after that.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext;
    /**
     * True when FragmentGetContextFix reports the fix disabled; in that case getContext() keeps
     * returning hiltContext even while super.getContext() is null.
     */
    public boolean usesHiltContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // Only this overload checks. It throws IllegalStateException when an existing wrapper
        // belongs to an Activity other than the one now attaching; a first attach passes because
        // hiltContext is still null.
        Preconditions.checkState(hiltContext == null
                                     || FragmentComponentManager.findActivity(hiltContext)
                                        == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        // Both onAttach overloads run on attach. The flag makes sure injection happens only once per
        // instance.
        if (!injected) {
            injected = true;
            ((InfoPagerInjector) generatedComponent()).injectInfoPager((InfoPagerFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((InfoPagerInjector) generatedComponent()).injectInfoPager((InfoPagerFragment) this);
        }
    }

    public final void initContext() {
        // The wrapper is created only once. Later calls keep the first wrapper even if super.getContext()
        // changes.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no underlying context and usesHiltContext is false.
        // Otherwise it returns the wrapper, creating it first if needed.
        return super.getContext() == null && !usesHiltContext ? null : initAndGetContext();
    }

    private Context initAndGetContext() {
        initContext();
        return hiltContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // A wrapper is built around the inflater on every call and is not stored in hiltContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Uses the same double-checked creation as componentManager(), so both methods work from
        // the one manager.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field publishes the manager to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
