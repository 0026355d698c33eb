package app.home.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.portal.BaseBindingDialog;

import jp.torretro.portal.presentation.home.HomeFragment;

/**
 * Injection base for HomeFragment: the context is wrapped once and inject runs once, whichever
 * attach callback fires first.
 */
public abstract class HomeFragmentBase extends BaseBindingDialog implements l7.b_2 {
    public boolean contextReady;
    public i7.h_2 hiltComponentManager;
    public volatile i7.f_2 hiltComponentManagerHolder;
    public final Object hiltInternalLock = new Object();
    public boolean hiltInjected = false;

    @Override
    public final void G(Activity activity) {
        // Only a later attach can fail here: on the first attach no wrapper exists yet, so
        // sameActivity stays true.
        boolean sameActivity = true;
        this.S = true;
        i7.h_2 contextWrapper = this.hiltComponentManager;
        if (contextWrapper != null && i7.f_2.b(contextWrapper) != activity) {
            sameActivity = false;
        }
        B.k_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // hiltInjected is shared by G and H, so inject runs once per instance even when both are
        // called.
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeFragmentInjector) c()).inject((HomeFragment) this);
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        injectIfNeeded();
        if (!this.hiltInjected) {
            this.hiltInjected = true;
            ((HomeFragmentInjector) c()).inject((HomeFragment) this);
        }
    }

    /**
     * Inflated views get a clone of the inflater whose context wraps this fragment.
     */
    @Override
    public final LayoutInflater N(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.N(bundle);
        return onGetLayoutInflater.cloneInContext(new i7.h_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking on a volatile field: the holder is created at most once even when
        // several threads call c() together.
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

    // Wraps the base context once so that Hilt can resolve this fragment's bindings.
    public final void injectIfNeeded() {
        // contextReady is captured once, together with the wrapper, from the base context of that
        // moment.
        if (this.hiltComponentManager == null) {
            this.hiltComponentManager = new i7.h_2(super.r(), this);
            this.contextReady = e7.a_2.a(super.r());
        }
    }

    @Override
    public final Context r() {
        // Before attach, with no base context and no earlier readiness, null is returned instead
        // of wrapping a null base.
        if (super.r() == null && !this.contextReady) {
            return null;
        }
        injectIfNeeded();
        return this.hiltComponentManager;
    }
}
