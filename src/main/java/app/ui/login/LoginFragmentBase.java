/*
 * Hilt-style base for the login fragment. It builds a ContextWrapper around the host context,
 * creates the FragmentComponentManager lazily with double-checked locking, and injects the
 * fragment exactly once when it first attaches. The wrapped context is returned from getContext
 * and also used to clone the layout inflater. onAttach must create the wrapper before it asks for
 * the generated component.
 */
package app.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.ViewDataBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.portal.CommonInjectWebViewFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import jp.torretro.portal.presentation.login.LoginFragment;

public abstract class LoginFragmentBase<B extends ViewDataBinding> extends CommonInjectWebViewFragment<B> implements GeneratedComponentManager<Object> {

    /**
     * Set by the first successful initializeComponentContext and never cleared here, so later host
     * contexts do not replace it.
     */
    public ContextWrapper componentManager;

    /**
     * When this is true, getContext still returns the wrapper after the host context has become
     * null.
     */
    public boolean contextAvailable;

    /**
     * Volatile so that the lock-free first check in generatedComponent never observes a partly
     * built manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads so that injection happens only once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltFragmentContextWrapper = this.componentManager;
        // This throws IllegalStateException if a wrapper from an earlier attach points to a
        // different activity.
        Preconditions.checkState(hiltFragmentContextWrapper == null || FragmentComponentManager.findActivity(hiltFragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // This fails with ClassCastException unless the component implements
            // LoginFragmentInjector and this instance is a LoginFragment.
            LoginFragmentInjector loginFragmentInjector = (LoginFragmentInjector) generatedComponent();
            LoginFragment loginFragment = (LoginFragment) this;
            loginFragmentInjector.inject(loginFragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // This overload skips the same-activity check that the Activity overload performs.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            LoginFragmentInjector loginFragmentInjector = (LoginFragmentInjector) generatedComponent();
            LoginFragment loginFragment = (LoginFragment) this;
            loginFragmentInjector.inject(loginFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive the fragment-scoped wrapper rather than the
        // plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // This is checked again under the lock, so two racing threads still create only one
        // manager.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // This returns null only when the host context is gone and the flag does not keep the
        // wrapper alive.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This is evaluated once, when the wrapper is created.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
