/*
 * Generic web-view fragment base that connects HomeWebViewFragment to Hilt. Attaching builds a
 * component-aware ContextWrapper once, and injection then runs a single time through the
 * HomeWebViewCallback cast of generatedComponent(). The same wrapper backs getContext() and the
 * cloned layout inflater, and Hilt's fragment factory wraps the default view model factory. Only a
 * HomeWebViewFragment subclass works, because onAttach casts this to it.
 */
package app.home.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.portal.CommonInjectWebViewFragment;

import jp.torretro.portal.presentation.home.HomeWebViewFragment;

public abstract class HomeWebViewFragmentBase<VB extends androidx.databinding.ViewDataBinding> extends CommonInjectWebViewFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Captured from FragmentGetContextFix when the wrapper is first built. If true, getContext()
     * keeps returning the wrapper after the framework context is cleared.
     */
    public boolean contextReady;
    /**
     * Hilt-aware context wrapper. It stays null until the first attach or getContext() call, and
     * after that it is reused.
     */
    public ContextWrapper hiltComponentManager;
    public volatile FragmentComponentManager hiltComponentManagerHolder;
    public final Object hiltInternalLock = new Object();
    /**
     * Guards against a second injection when both onAttach overloads run.
     */
    public boolean hiltInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltComponentManager;
        // An existing wrapper whose activity differs from the one passed now makes checkState
        // throw, so this fragment never keeps a wrapper built over an earlier activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before generatedComponent() is used for injection, hence this
        // call comes first.
        injectIfNeeded();
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeWebViewCallback) generatedComponent()).inject((HomeWebViewFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeWebViewCallback) generatedComponent()).inject((HomeWebViewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a Hilt wrapper so inflated views can resolve this fragment's
        // bindings.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and per-instance lock ensure a single holder even when generatedComponent() is called
        // from several threads at once.
        if (this.hiltComponentManagerHolder == null) {
            synchronized (this.hiltInternalLock) {
                if (this.hiltComponentManagerHolder == null) {
                    this.hiltComponentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.hiltComponentManagerHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models requested through the default factory be created by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null is returned only if the framework has no context and contextReady is false.
        // Otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        injectIfNeeded();
        return this.hiltComponentManager;
    }

    // Wraps the base context once so that Hilt can resolve this fragment's bindings.
    public final void injectIfNeeded() {
        if (this.hiltComponentManager == null) {
            this.hiltComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
