package stopwatch.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.BaseBindingDialog;

import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;

/**
 * Builds its component manager lazily and runs onCommentCallback once per instance from whichever
 * attach hook runs first.
 */
public abstract class HiltFragment extends BaseBindingDialog implements l7.b_2 {

    public boolean injected = false;

    public final Object componentLock = new Object();

    public volatile i7.f_2 generatedComponentManager;

    public i7.h_2 componentManager;

    public boolean hasParentContext;

    /**
     * The check passes only when no wrapper exists yet or the wrapper was built for this same
     * activity.
     */
    @Override
    public final void G(Activity activity) {
        this.S = true;

        i7.h_2 hiltFragmentContextWrapper = this.componentManager;

        B.k_2.c(hiltFragmentContextWrapper == null || i7.f_2.b(hiltFragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The injected flag is shared with H, so onCommentCallback runs once even if both hooks
        // are called.
        if (!this.injected) {
            this.injected = true;
            ((StopwatchCommentCallback) c()).onCommentCallback((StopwatchCommentInputFragment) this);
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((StopwatchCommentCallback) c()).onCommentCallback((StopwatchCommentInputFragment) this);
        }
    }

    @Override
    public final LayoutInflater N(Bundle bundle) {

        LayoutInflater inflater = super.N(bundle);
        // The inflater is cloned with a context built from the original inflater and this
        // fragment.
        return inflater.cloneInContext(new i7.h_2(inflater, this));
    }

    /**
     * Double-checked creation under componentLock. The field is volatile so other threads see the
     * finished instance, and only one instance is ever built.
     */
    @Override
    public final Object c() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new i7.f_2(this);
                }
            }
        }
        return generatedComponentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory e() {
        return h7.a_2.a(this, super.e());
    }

    /**
     * Built at most once. hasParentContext is taken from super.r() as it was at that first call.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new i7.h_2(super.r(), this);
            hasParentContext = e7.a_2.a(super.r());
        }
    }

    @Override
    public final Context r() {
        // Returns null only when there is no base context and none was found when the wrapper was
        // built.
        if (super.r() == null && !hasParentContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }
}
