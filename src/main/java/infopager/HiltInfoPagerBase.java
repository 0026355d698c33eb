package infopager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import app.portal.BaseBindingDialog;

import jp.torretro.portal.presentation.info.InfoPagerFragment;

/**
 * Base of the info pager fragment: wraps its context and injects it once attached.
 */
public abstract class HiltInfoPagerBase extends BaseBindingDialog implements l7.b_2 {
    public volatile i7.f_2 componentManager;
    public final Object componentLock = new Object();
    public i7.h_2 hiltContext;
    public boolean usesHiltContext;
    public boolean injected = false;

    @Override
    public final void G(Activity activity) {
        S = true;
        i7.h_2 hiltContext = this.hiltContext;
        // Attaching again to a different activity fails this check. An existing wrapper must
        // belong to the same activity.
        B.k_2.c(hiltContext == null
                                     || i7.f_2.b(hiltContext)
                                        == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        // Both G and H can run on attach. The flag makes sure injection happens only once per
        // instance.
        if (!injected) {
            injected = true;
            ((InfoPagerInjector) c()).injectInfoPager((InfoPagerFragment) this);
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        initContext();
        if (!injected) {
            injected = true;
            ((InfoPagerInjector) c()).injectInfoPager((InfoPagerFragment) this);
        }
    }

    public final void initContext() {
        // The wrapper is created only once. Later calls keep the first wrapper even if super.r()
        // changes.
        if (hiltContext == null) {
            hiltContext = new i7.h_2(super.r(), this);
            usesHiltContext = e7.a_2.a(super.r());
        }
    }

    @Override
    public final Context r() {
        // Returns null only when there is no base context and the wrapper was never marked in use.
        // Otherwise it creates the wrapper if needed.
        return super.r() == null && !usesHiltContext ? null : initAndGetContext();
    }

    private Context initAndGetContext() {
        initContext();
        return hiltContext;
    }

    @Override
    public final LayoutInflater N(Bundle savedInstanceState) {
        LayoutInflater original = super.N(savedInstanceState);
        // Each inflater gets its own new wrapper around the inflater, separate from hiltContext.
        return original.cloneInContext(
            new i7.h_2(original, this));
    }

    @Override
    public final Object c() {
        // This is double-checked locking. The volatile field publishes the manager to other
        // threads, and the lock makes sure only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new i7.f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final o0_2.b_2 e() {
        return h7.a_2.a(this, super.e());
    }
}
