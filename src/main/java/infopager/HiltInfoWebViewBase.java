package infopager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import app.portal.CommonInjectWebViewFragment;

import jp.torretro.portal.presentation.info.InfoWebViewFragment;

/**
 * Base of the info web view fragment: wraps its context and injects it once attached.
 */
public abstract class HiltInfoWebViewBase<Binding extends M1.d_2> extends CommonInjectWebViewFragment<Binding> implements l7.b_2 {
    public volatile i7.f_2 componentManager;
    public final Object componentLock = new Object();
    public i7.h_2 hiltContext;
    public boolean usesHiltContext;
    public boolean injected = false;

    @Override
    public final void G(Activity activity) {
        S = true;
        i7.h_2 hiltContext = this.hiltContext;
        // Re-attaching to a different activity fails this check, because the existing wrapper must
        // belong to the same activity as before.
        B.k_2.c(hiltContext == null
                            || i7.f_2.b(hiltContext)
                               == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        // G and H may both run during attach. The flag limits injection to a single call per
        // instance.
        if (!injected) {
            injected = true;
            ((InfoWebViewInjector) c())
                .injectInfoWebView((InfoWebViewFragment) this);
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        initContext();
        if (!injected) {
            injected = true;
            ((InfoWebViewInjector) c())
                .injectInfoWebView((InfoWebViewFragment) this);
        }
    }

    @Override
    public final LayoutInflater N(Bundle savedInstanceState) {
        LayoutInflater original = super.N(savedInstanceState);
        // Each inflater is cloned with a fresh wrapper, separate from the hiltContext field.
        return original.cloneInContext(
            new i7.h_2(original, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking: volatile makes the published manager visible across threads, and
        // the lock keeps creation to one instance.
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

    @Override
    public final Context r() {
        // Null only when there is no base context and the wrapper was not marked in use. Otherwise
        // it creates the wrapper on demand.
        return super.r() == null && !usesHiltContext ? null : initAndGetContext();
    }

    private Context initAndGetContext() {
        initContext();
        return hiltContext;
    }

    public final void initContext() {
        // The wrapper and usesHiltContext are set once. Later base-context changes do not replace
        // them.
        if (hiltContext == null) {
            hiltContext = new i7.h_2(super.r(), this);
            usesHiltContext = e7.a_2.a(super.r());
        }
    }
}
