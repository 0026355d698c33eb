/*
 * Attaching through either onAttach overload calls initContext, which creates the context wrapper
 * only while hiltContext is null. It then injects this object, cast to InfoWebViewFragment,
 * through the InfoWebViewInjector obtained from generatedComponent(); a concrete subclass other
 * than InfoWebViewFragment therefore throws ClassCastException at attach. The component manager is
 * created lazily under componentLock and shared by generatedComponent() and componentManager().
 * getContext() returns the wrapper once it exists, and inflaters and view model factories pass
 * through Hilt's helpers.
 */
package infopager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import app.portal.CommonInjectWebViewFragment;

import jp.torretro.portal.presentation.info.InfoWebViewFragment;

/**
 * Base of the info web view fragment: wraps its context and injects it once attached.
 */
public abstract class HiltInfoWebViewBase<Binding extends androidx.databinding.ViewDataBinding> extends CommonInjectWebViewFragment<Binding> implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext;
    public boolean usesHiltContext;
    /**
     * Never cleared, so an instance that attaches again is not injected a second time.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // Throws IllegalStateException if a wrapper from an earlier attach points at another
        // Activity; the Context overload does not make this check.
        Preconditions.checkState(hiltContext == null
                            || FragmentComponentManager.findActivity(hiltContext)
                               == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        // Both onAttach overloads may run during attach. The flag limits injection to a single call per
        // instance.
        if (!injected) {
            injected = true;
            ((InfoWebViewInjector) generatedComponent())
                .injectInfoWebView((InfoWebViewFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((InfoWebViewInjector) generatedComponent())
                .injectInfoWebView((InfoWebViewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater each time one is requested rather than reusing hiltContext.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Shares componentLock and the field with componentManager(), so whichever runs first
        // creates the one manager both rely on.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no underlying context, null is returned unless usesHiltContext is set. In that case
        // the stored or newly made wrapper is returned, even while super.getContext() is null.
        return super.getContext() == null && !usesHiltContext ? null : initAndGetContext();
    }

    private Context initAndGetContext() {
        initContext();
        return hiltContext;
    }

    /**
     * Builds the wrapper only on the first call. usesHiltContext is read from
     * FragmentGetContextFix at that same moment and is not refreshed later.
     */
    public final void initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field publishes the manager to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
