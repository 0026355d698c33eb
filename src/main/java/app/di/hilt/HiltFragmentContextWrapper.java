/*
 * Wraps a fragment's context so that layout inflation is done through an inflater bound to this
 * wrapper. Both constructors register a listener through fragment.c0 that nulls both inflater
 * fields on ON_DESTROY. getSystemService rebuilds the inflater lazily on the next layout_inflater
 * request; every other service name goes straight to the base context.
 */
package app.di.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.C_2;
import androidx.lifecycle.E_2;
import androidx.lifecycle.u_2;

import java.util.Objects;

// Hands out a LayoutInflater cloned for this context and drops the base and cached inflaters when the Fragment is destroyed.
public final class HiltFragmentContextWrapper extends ContextWrapper {
    public HiltFragmentContextWrapper(Context base, final Fragment fragment) {
        super(Objects.requireNonNull(base));
        C_2 listener = new C_2() {
            @Override
            public final void s(E_2 source, u_2.a_2 event) {
                if (event == u_2.a_2.ON_DESTROY) {
                    baseInflater = null;
                    cachedInflater = null;
                }
            }
        };
        // With only a Context there is no inflater to reuse, so the base inflater is fetched from
        // the base context on the first layout_inflater request.
        baseInflater = null;
        fragment.c0.a(listener);
    }

    public HiltFragmentContextWrapper(LayoutInflater base, final Fragment fragment) {
        super(Objects.requireNonNull(base.getContext()));
        C_2 viewDestroyedListener = new C_2() {
            @Override
            public final void s(E_2 source, u_2.a_2 event) {
                if (event == u_2.a_2.ON_DESTROY) {
                    baseInflater = null;
                    cachedInflater = null;
                }
            }
        };
        // The given inflater is kept as the source for cloning, so the first request clones it
        // rather than asking the base context.
        baseInflater = base;
        fragment.c0.a(viewDestroyedListener);
    }

    public LayoutInflater baseInflater;
    public LayoutInflater cachedInflater;

    @Override
    public final Object getSystemService(String name) {
        if ("layout_inflater".equals(name)) {
            if (cachedInflater == null) {
                if (baseInflater == null) {
                    baseInflater = (LayoutInflater) getBaseContext().getSystemService(name);
                }
                // The clone is bound to this wrapper, not the base context, and is reused until
                // the destroy event clears it; the next request then clones again.
                cachedInflater = baseInflater.cloneInContext(this);
            }
            return cachedInflater;
        } else {
            return getBaseContext().getSystemService(name);
        }
    }
}
