package app.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import app.di.hilt.FragmentComponentHolder;
import hilt.FragmentContextWrapper;
import app.portal.CommonInjectWebViewFragment;
import checks.Preconditions;
import binding.ViewBindingHolder;
import contextfix.ContextCheck;
import viewmodels.ViewModelFactories;
import components.ComponentManagerOwner;
import jp.torretro.portal.presentation.launch.LaunchScreenWebViewFragment;

/**
 * Builds the component context and injects once on attach. Subclasses must be
 * LaunchScreenWebViewFragment, or the cast in G or H throws ClassCastException.
 */
public abstract class HiltWebViewFragmentBase<B extends ViewBindingHolder> extends CommonInjectWebViewFragment<B> implements ComponentManagerOwner {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentHolder componentManager;
    public final Object componentManagerLock = new Object();
    // set after the first injection so the fragment is injected only once
    public boolean injected = false;

    @Override
    public final void G(Activity activity) {
        this.S = true;
        FragmentContextWrapper contextWrapper = this.componentContext;
        // The first attach passes with no wrapper yet. A re-attach to a different activity than
        // the wrapper's fails here.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((LaunchScreenWebViewFragmentComponent) getComponentInstance()).inject(
                    (LaunchScreenWebViewFragment) this
            );
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((LaunchScreenWebViewFragmentComponent) getComponentInstance()).inject(
                    (LaunchScreenWebViewFragment) this
            );
        }
    }

    @Override
    public final LayoutInflater N(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterCloneInContext = super.N(savedInstanceState);
        // Views inflated through this fragment see the wrapper context, not the plain base one.
        return layoutInflaterCloneInContext.cloneInContext(new FragmentContextWrapper(layoutInflaterCloneInContext, this));
    }

    @Override
    public final Context r() {
        // With no base context this returns null, unless ContextCheck set disableGetContextFix.
        // Then a wrapper is built and returned anyway.
        if (super.r() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Only the first call builds the wrapper and reads the flag. Both then stay fixed for the
     * fragment's life.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.r();
            FragmentContextWrapper hiltFragmentContextWrapper = new FragmentContextWrapper(context, this);
            this.componentContext = hiltFragmentContextWrapper;
            this.disableGetContextFix = ContextCheck.shouldDisableGetContextFix(super.r());
        }
    }

    @Override
    public final Object getComponentInstance() {
        // The volatile field lets other threads see the holder only after it is fully built.
        // Checking again inside the lock keeps it to one holder.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    @Override
    public final o0_2.b_2 e() {
        return ViewModelFactories.createFactory(this, super.e());
    }
}
