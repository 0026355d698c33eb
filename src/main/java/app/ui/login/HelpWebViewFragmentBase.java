package app.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import bindingbase.ViewBindingHolder;
import componentowner.ComponentManagerOwner;
import contextcheck.ContextCheck;
import app.portal.CommonInjectWebViewFragment;
import app.di.hilt.FragmentComponentHolder;
import app.di.hilt.HiltFragmentContextWrapper;
import hiltcheck.Preconditions;
import viewmodelfactories.ViewModelFactories;

import jp.torretro.portal.presentation.login.HelpWebViewFragment;

/**
 * Wraps the fragment context for the component and injects exactly once, on whichever attach
 * callback arrives first.
 */
public abstract class HelpWebViewFragmentBase<B extends ViewBindingHolder> extends CommonInjectWebViewFragment<B> implements ComponentManagerOwner {

    public HiltFragmentContextWrapper componentManager;

    public boolean contextAvailable;

    public volatile FragmentComponentHolder generatedComponentHolder;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so a second attach callback does not inject again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // Stands in for calling the superclass implementation
        this.superCalled = true;
        HiltFragmentContextWrapper hiltFragmentContextWrapper = this.componentManager;
        // The wrapper is created only once, so reattaching to a different activity would leave it
        // bound to the old one; this fails fast instead.
        Preconditions.checkState(hiltFragmentContextWrapper == null || FragmentComponentHolder.findActivity(hiltFragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            HelpFragmentInjector helpFragmentInjector = (HelpFragmentInjector) generatedComponent();
            HelpWebViewFragment helpWebViewFragment = (HelpWebViewFragment) this;
            helpFragmentInjector.inject(helpWebViewFragment);
        }
    }

    @Override
    public final void onAttachContext(Context context) {
        super.onAttachContext(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            HelpFragmentInjector helpFragmentInjector = (HelpFragmentInjector) generatedComponent();
            HelpWebViewFragment helpWebViewFragment = (HelpWebViewFragment) this;
            helpFragmentInjector.inject(helpWebViewFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new HiltFragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the holder is volatile, so a thread that skips the lock still
        // sees a fully built holder.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentHolder(this);
                }
            }
        }
        return this.generatedComponentHolder.getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach; after that, it always returns the wrapper, never
        // the raw context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Created once only; the check in onAttach depends on later attaches reusing this
            // wrapper.
            this.componentManager = new HiltFragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = ContextCheck.check(super.getContext());
        }
    }
}
