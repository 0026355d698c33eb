/*
 * Hilt base for a MessageDialog. It lazily builds one FragmentComponentManager per instance and
 * wraps the base context and layout inflater so that lookups resolve through that component. It
 * also routes default view model creation through Hilt's factory. On the first attach it casts the
 * component to LoginHandler and passes this fragment, cast to SimpleConfirmDialog, to its handle
 * method.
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

public abstract class HiltDialogFragmentA extends MessageDialog implements GeneratedComponentManager<Object> {

    /**
     * Built on first attach or on the first getContext call and then reused; the Activity attach
     * compares its activity against it.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile, so the unlocked first read in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the handle call, so the other onAttach overload or a later attach does not repeat
     * it.
     */
    public boolean injected = false;

    public boolean isHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        // Fails only when a wrapper already exists and was built on another activity; checkState
        // then throws IllegalStateException with the message below.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((LoginHandler) generatedComponent()).handle((SimpleConfirmDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((LoginHandler) generatedComponent()).handle((SimpleConfirmDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking gives one manager per fragment, created by the first caller.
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
    public final Context getContext() {
        // With no base context and the flag unset this returns null; otherwise it returns the
        // stored wrapper, creating it if needed.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
