package app.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import app.di.hilt.FragmentComponentHolder;
import hilt.FragmentContextWrapper;
import app.portal.AnalyticsBaseFragment;
import checks.Preconditions;
import binding.ViewBindingHolder;
import contextfix.ContextCheck;
import viewmodels.ViewModelFactories;
import components.ComponentManagerOwner;
import jp.torretro.portal.presentation.launch.LaunchScreenFragment;

/**
 * Builds the component context and injects once on attach. Subclasses must be
 * LaunchScreenFragment, or the cast in G or H throws ClassCastException.
 */
public abstract class HiltFragmentBase<B extends ViewBindingHolder> extends AnalyticsBaseFragment<B> implements ComponentManagerOwner {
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
        // The first attach passes because the wrapper is still null. A later attach must reach the
        // same activity the wrapper was built for.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentHolder.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((LaunchScreenFragmentComponent) getComponentInstance()).inject(
                    (LaunchScreenFragment) this
            );
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((LaunchScreenFragmentComponent) getComponentInstance()).inject(
                    (LaunchScreenFragment) this
            );
        }
    }

    @Override
    public final LayoutInflater N(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterCloneInContext = super.N(savedInstanceState);
        // Views inflated here get the fragment's wrapper context as their context.
        return layoutInflaterCloneInContext.cloneInContext(new FragmentContextWrapper(layoutInflaterCloneInContext, this));
    }

    @Override
    public final Context r() {
        // When no base context exists, this returns null unless ContextCheck set
        // disableGetContextFix. In that case a wrapper is still returned.
        if (super.r() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Runs only once. The wrapper and the flag stay fixed even if the base context changes later.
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
        // componentManager is volatile, so the holder created inside the lock is seen fully built
        // by other threads. The inner check stops a second holder from being made.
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
