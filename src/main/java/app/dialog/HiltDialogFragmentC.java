package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import checks.StateChecks;
import app.portal.MessageDialog;
import hiltcontext.ContextCheck;
import app.di.hilt.FragmentComponentHolder;
import app.di.hilt.HiltFragmentContextWrapper;
import hiltviewmodel.ViewModelFactories;

/**
 * Hilt base for SimpleConfirmDialog2. The cast in onAttach makes any other subclass fail at attach
 * time.
 */
public abstract class HiltDialogFragmentC extends MessageDialog implements hiltcomponent.ComponentManagerOwner {

    public HiltFragmentContextWrapper contextWrapper;

    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built holder.
     */
    public volatile FragmentComponentHolder componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public boolean isHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        // Sets the flag the framework checks after this callback, in place of calling the base
        // onAttach.
        mCalled = true;
        HiltFragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        if (!(contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity)) {
            z = false;
        }
        // The wrapper is built once. A reattach to another activity would keep a stale context, so
        // that case fails here.
        StateChecks.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        // This keeps injection to one run even when both onAttach overloads fire.
        if (!this.injected) {
            this.injected = true;
            ((LogoutScreenInjector) generatedComponent()).injectLogout((SimpleConfirmDialog2) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((LogoutScreenInjector) generatedComponent()).injectLogout((SimpleConfirmDialog2) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new HiltFragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    @Override
    public final Context getContext() {
        // If the fragment is not attached and not in a Hilt context, there is nothing to wrap.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new HiltFragmentContextWrapper(super.getContext(), this);
            this.isHiltContext = ContextCheck.check(super.getContext());
        }
    }
}
