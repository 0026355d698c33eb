/*
 * Gives the launch screen web view fragment Hilt dependency injection. On attach it wraps the host
 * context once and lazily builds a FragmentComponentManager. It then injects the fragment through
 * LaunchScreenWebViewFragmentComponent a single time. The wrapped context is reused by getContext
 * and by the cloned layout inflater, so the fragment and its inflated views see the component
 * context. View models come from Hilt's fragment factory wrapping the default one.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.portal.CommonInjectWebViewFragment;
import dagger.hilt.internal.Preconditions;
import androidx.databinding.ViewDataBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import jp.torretro.portal.presentation.launch.LaunchScreenWebViewFragment;

/**
 * Subclasses must be LaunchScreenWebViewFragment instances, since both onAttach overloads cast
 * this to that type before injecting.
 */
public abstract class HiltWebViewFragmentBase<B extends ViewDataBinding> extends CommonInjectWebViewFragment<B> implements GeneratedComponentManager<Object> {
    /**
     * Hilt wrapper around the attached context; it stays null until initializeComponentContext
     * first runs and is kept from then on.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    // set after the first injection so the fragment is injected only once
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes only when no wrapper exists yet or the existing one resolves to this
        // same activity, so attaching again to a different activity fails.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag stops a second inject when both onAttach overloads run or the fragment is
        // attached again.
        if (!injected) {
            injected = true;
            ((LaunchScreenWebViewFragmentComponent) generatedComponent()).inject(
                    (LaunchScreenWebViewFragment) this
            );
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((LaunchScreenWebViewFragmentComponent) generatedComponent()).inject(
                    (LaunchScreenWebViewFragment) this
            );
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a Hilt context wrapper lets views inflated by this fragment
        // reach the fragment's component.
        return layoutInflaterCloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterCloneInContext, this));
    }

    @Override
    public final Context getContext() {
        // Before the first initialization disableGetContextFix is still false, so a detached
        // fragment gets null here rather than a wrapper around a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            ContextWrapper hiltFragmentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.componentContext = hiltFragmentContextWrapper;
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets callers skip the lock once set, and the
        // inner check keeps two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
}
