/*
 * Base class that connects HomeFragment to Hilt. On attach it wraps the fragment's context in a
 * component-aware ContextWrapper, then injects the fragment once through the HomeFragmentInjector
 * obtained from generatedComponent(). getContext() and the cloned layout inflater both expose that
 * wrapper, and the default view model factory is replaced with Hilt's fragment factory. The
 * subclass must be a HomeFragment, because onAttach casts this to that type before injecting.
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

import app.portal.BaseBindingDialog;

import jp.torretro.portal.presentation.home.HomeFragment;

public abstract class HomeFragmentBase extends BaseBindingDialog implements GeneratedComponentManager<Object> {
    /**
     * Set on the first wrap from FragmentGetContextFix. When true, getContext() keeps returning
     * the wrapper even after the framework context is gone.
     */
    public boolean contextReady;
    /**
     * The Hilt-aware wrapper around the framework context. It is created once and is null until
     * the first attach or getContext() call.
     */
    public ContextWrapper hiltComponentManager;
    public volatile FragmentComponentManager hiltComponentManagerHolder;
    /**
     * Private monitor used only to guard creation of the component holder.
     */
    public final Object hiltInternalLock = new Object();
    /**
     * Ensures inject runs once, even though both onAttach overloads can reach it.
     */
    public boolean hiltInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltComponentManager;
        // A wrapper left from an earlier attach must belong to the same activity that is passed
        // now. Otherwise checkState throws, because the fragment would keep a wrapper built over
        // the old activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before injection, so the component used for injection is resolved
        // after the context is ready.
        injectIfNeeded();
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeFragmentInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt wrapper, so views inflated through it can reach this
        // fragment's bindings.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: the holder is created at most once even when
        // several threads call generatedComponent() together.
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
        // Wraps the framework's default factory, so view models requested without an explicit
        // factory can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Wraps the base context once so that Hilt can resolve this fragment's bindings.
    public final void injectIfNeeded() {
        // The check makes repeated calls reuse the first wrapper instead of building a new one on
        // every call.
        if (this.hiltComponentManager == null) {
            this.hiltComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the framework has no context and contextReady is false. For
        // example, after detach with contextReady true, the old wrapper is still returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        injectIfNeeded();
        return this.hiltComponentManager;
    }
}
