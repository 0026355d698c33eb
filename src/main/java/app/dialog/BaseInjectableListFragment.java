/*
 * Hilt attach logic for a ConfirmActionDialog: the first attach wraps the base context, lazily
 * creates a FragmentComponentManager and calls FragmentInjector.injectInto on the component with
 * this dialog. Afterwards getContext returns that wrapper, inflaters are cloned into a
 * fragment-scoped wrapper, and ViewModels come from Hilt's fragment factory layered over the
 * default one.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.MessageDialog;

public abstract class BaseInjectableListFragment extends MessageDialog implements GeneratedComponentManager<Object> {
    public ContextWrapper injectionContext;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity trips this check and throws, since the wrapper
        // built on the first attach is kept.
        Preconditions.checkState(this.injectionContext == null || FragmentComponentManager.findActivity(this.injectionContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjectionContext();
        // The flag is set before injectInto, so injection happens at most once even though
        // androidx can route one attach through both overloads; if injectInto throws, it is not
        // retried.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectInto((ConfirmActionDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjectionContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectInto((ConfirmActionDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first caller to see null takes componentLock and rechecks; volatile makes the
        // assigned manager visible to threads that skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initInjectionContext() {
        if (this.injectionContext == null) {
            Context context = super.getContext();
            this.injectionContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and hasHiltContext is false; otherwise
        // the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initInjectionContext();
        return this.injectionContext;
    }
}
