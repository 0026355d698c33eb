/*
 * Hilt base for a dialog fragment: it wraps the host context in a component context wrapper,
 * creates a FragmentComponentManager lazily under a lock, and on first attach casts the generated
 * component to AccountSwitchingFragmentInjector to inject itself. Both attach overloads call
 * ensureComponentManager before injecting, and getContext also builds the wrapper on demand.
 * Injection casts this to NotificationAccountSwitchingFragment, so attaching succeeds only when
 * the instance is one.
 */
package app.accountswitch.ui;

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
import jp.torretro.portal.presentation.accountswitching.NotificationAccountSwitchingFragment;

public abstract class BaseAccountSwitchingFragment extends BaseBindingDialog implements GeneratedComponentManagerHolder {
    /**
     * Guards the one-time creation of componentHolder in both generatedComponent() and
     * componentManager().
     */
    public final Object componentLock = new Object();
    /**
     * Null until the first of generatedComponent() or componentManager() runs, and never reset
     * afterwards.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Set together with componentManager; when true, getContext returns the wrapper even while
     * super.getContext() is null.
     */
    public boolean disableGetContext;
    /**
     * Never reset, so a fragment that attaches again is not injected a second time.
     */
    public boolean injected = false;
    /**
     * Despite sharing its name with componentManager(), this holds the context wrapper returned by
     * getContext; the manager itself lives in componentHolder.
     */
    public ContextWrapper componentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the same object as the new activity, or checkState fails with the message below.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On later attaches the existing wrapper is kept, not rebuilt.
        ensureComponentManager();
        // Both onAttach overloads reach this point, and the injected flag makes injection run once per
        // instance.
        if (!injected) {
            injected = true;
            ((AccountSwitchingFragmentInjector) generatedComponent()).injectFragment((NotificationAccountSwitchingFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one does not compare the new context against the
        // existing wrapper.
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((AccountSwitchingFragmentInjector) generatedComponent()).injectFragment((NotificationAccountSwitchingFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when super.getContext() is null and disableGetContext is false.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            // Reached with a null super.getContext() only when disableGetContext is true; the
            // cached wrapper is then returned even though the fragment has no current context.
            ensureComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Built once, lazily; disableGetContext is read from the same super.getContext() at the same
            // moment.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked creation as componentManager(), sharing componentLock and
        // componentHolder, so whichever method runs first creates the one manager both use.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterInternal = super.onGetLayoutInflater(bundle);
        // Each inflater gets its own new context wrapper rather than the cached componentManager wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflaterInternal, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field publishes the manager to other threads.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder;
    }
}
