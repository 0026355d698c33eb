/*
 * Gives a dialog fragment a wrapped Context and a lazily built Hilt component, and on attach calls
 * onCommentCallback on that component with itself as a StopwatchCommentInputFragment. Both
 * onAttach overloads share the injected flag, so whichever runs first makes that call and the
 * other skips it. getContext hands out the wrapper made by initComponentManager, and
 * onGetLayoutInflater clones the inflater into a separate wrapper.
 */
package stopwatch.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.portal.BaseBindingDialog;

import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;

public abstract class HiltFragment extends BaseBindingDialog implements GeneratedComponentManager<Object> {

    public boolean injected = false;

    public final Object componentLock = new Object();

    public volatile FragmentComponentManager generatedComponentManager;

    public ContextWrapper componentManager;

    public boolean hasParentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper hiltFragmentContextWrapper = this.componentManager;

        // A second attach is allowed only to the same activity the existing wrapper was built
        // from; a different activity fails this check.
        Preconditions.checkState(hiltFragmentContextWrapper == null || FragmentComponentManager.findActivity(hiltFragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The cast to StopwatchCommentInputFragment means only that subclass can pass here; any
        // other subclass fails with ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((StopwatchCommentCallback) generatedComponent()).onCommentCallback((StopwatchCommentInputFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((StopwatchCommentCallback) generatedComponent()).onCommentCallback((StopwatchCommentInputFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {

        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater get a wrapper created from the inflater and
        // this fragment as their Context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation under componentLock, together with the volatile field, builds
        // one FragmentComponentManager even when several threads ask at once.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built at most once. hasParentContext is taken from super.getContext() as it was at that first call.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null comes back only when the parent context is gone and hasParentContext is false; when
        // it is true, the wrapper is still returned after super.getContext() becomes null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
