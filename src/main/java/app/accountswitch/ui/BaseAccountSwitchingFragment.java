package app.accountswitch.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;
import app.portal.BaseBindingDialog;
import jp.torretro.portal.presentation.accountswitching.NotificationAccountSwitchingFragment;

/**
 * Only NotificationAccountSwitchingFragment may extend this, because both attach paths cast this
 * to it for injection.
 */
public abstract class BaseAccountSwitchingFragment extends BaseBindingDialog implements l7.b_2 {
    public final Object componentLock = new Object();
    public volatile i7.f_2 componentHolder;
    public boolean disableGetContext;
    public boolean injected = false;
    public i7.h_2 componentManager;

    @Override
    public final void G(Activity activity) {
        this.S = true;
        i7.h_2 contextWrapper = this.componentManager;
        // Passes on the first attach, when componentManager is still null; a later attach must
        // match the new activity.
        boolean sameActivity = contextWrapper == null || i7.f_2.b(contextWrapper) == activity;
        B.k_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // G and H both reach this point, and the injected flag makes injection run once per
        // instance.
        if (!injected) {
            injected = true;
            ((AccountSwitchingFragmentInjector) c()).injectFragment((NotificationAccountSwitchingFragment) this);
        }
    }

    @Override
    public final void H(Context context) {
        super.H(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((AccountSwitchingFragmentInjector) c()).injectFragment((NotificationAccountSwitchingFragment) this);
        }
    }

    @Override
    public final Context r() {
        // Returns null only when super.r() is null and disableGetContext is false.
        if (super.r() == null && !disableGetContext) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    @Override
    public final o0_2.b_2 e() {
        return h7.a_2.a(this, super.e());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Built once, lazily; disableGetContext is read from the same super.r() at the same
            // moment.
            componentManager = new i7.h_2(super.r(), this);
            disableGetContext = e7.a_2.a(super.r());
        }
    }

    @Override
    public final Object c() {
        // Double-checked locking: componentHolder is volatile, so the unlocked read never sees a
        // half-built holder.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new i7.f_2(this);
                }
            }
        }
        return componentHolder.c();
    }

    @Override
    public final LayoutInflater N(Bundle bundle) {
        LayoutInflater inflaterInternal = super.N(bundle);
        // Each inflater gets its own new i7.h_2 wrapper rather than the cached componentManager.
        return inflaterInternal.cloneInContext(new i7.h_2(inflaterInternal, this));
    }
}
