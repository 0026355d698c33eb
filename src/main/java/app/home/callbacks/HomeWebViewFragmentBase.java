package app.home.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.CommonInjectWebViewFragment;

import jp.torretro.portal.presentation.home.HomeWebViewFragment;

/**
 * Injection base for HomeWebViewFragment; the context is wrapped once and inject runs once,
 * whichever attach path comes first.
 */
public abstract class HomeWebViewFragmentBase<VB extends M1.d_2> extends CommonInjectWebViewFragment<VB> implements l7.b_2 {
    public boolean contextReady;
    public i7.h_2 hiltComponentManager;
    public volatile i7.f_2 hiltComponentManagerHolder;
    public final Object hiltInternalLock = new Object();
    public boolean hiltInjected = false;

    @Override
    public final void G(Activity activity) {
        // On the first attach there is no wrapper, so the check can only fail on a later attach
        // with a different activity.
        boolean sameActivity = true;
        this.S = true;
        i7.h_2 contextWrapper = this.hiltComponentManager;
        if (contextWrapper != null && i7.f_2.b(contextWrapper) != activity) {
            sameActivity = false;
        }
        B.k_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // hiltInjected is shared with H, so a second attach callback does not inject again.
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeWebViewCallback) c()).inject((HomeWebViewFragment) this);
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        injectIfNeeded();
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeWebViewCallback) c()).inject((HomeWebViewFragment) this);
        }
    }

    @Override
    public final LayoutInflater N(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.N(bundle);
        // Views inflated for this fragment use a clone of the inflater whose context wraps this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new i7.h_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // The volatile field and per-instance lock ensure a single holder even when c() is called
        // from several threads at once.
        if (this.hiltComponentManagerHolder == null) {
            synchronized (this.hiltInternalLock) {
                if (this.hiltComponentManagerHolder == null) {
                    this.hiltComponentManagerHolder = new i7.f_2(this);
                }
            }
        }
        return this.hiltComponentManagerHolder.c();
    }

    @Override
    public final ViewModelProvider.Factory e() {
        return h7.a_2.a(this, super.e());
    }

    @Override
    public final Context r() {
        // Returns null only while no base context exists and none was ready earlier; otherwise the
        // wrapper is built on demand.
        if (super.r() == null && !this.contextReady) {
            return null;
        }
        injectIfNeeded();
        return this.hiltComponentManager;
    }

    // Wraps the base context once so that Hilt can resolve this fragment's bindings.
    public final void injectIfNeeded() {
        // Runs at most once; later calls keep the first wrapper and readiness flag even if the
        // base context changes.
        if (this.hiltComponentManager == null) {
            this.hiltComponentManager = new i7.h_2(super.r(), this);
            this.contextReady = e7.a_2.a(super.r());
        }
    }
}
