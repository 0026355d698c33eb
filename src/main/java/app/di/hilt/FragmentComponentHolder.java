/*
 * Lazily creates a FragmentInjector for the wrapped fragment and caches it behind double-checked
 * locking on lock. createComponent requires the fragment's host activity to exist and to be a
 * ComponentManagerOwner. It then asks EntryPoints for a FragmentComponentBuilder on that activity
 * and combines the singleton and activity components of the returned FragmentEntryPoint. The
 * static findActivity is a separate helper that walks a chain of context wrappers.
 */
package app.di.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.host.ActivityHost;

import app.portal.bridge.ActivityComponent;
import app.portal.bridge.FragmentInjector;
import app.portal.bridge.SingletonComponentImpl;

import checks.Preconditions;

import componentmanager.ComponentManagerOwner;

import app.installation.FragmentEntryPoint;

import entrypoint.EntryPoints;

public final class FragmentComponentHolder implements ComponentManagerOwner<Object> {

    /** The wrapped Fragment. */
    public final Fragment fragment;
    public volatile FragmentInjector component;
    public final Object lock = new Object();

    /** Constructor. */
    public FragmentComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    // Unwraps the context until it reaches an Activity or a context that is no wrapper.
    public static final Context findActivity(HiltFragmentContextWrapper wrapper) {
        // Example: a wrapper whose base is an Activity returns that Activity on the second pass;
        // if the chain ends at a context that is not a ContextWrapper, that context is returned
        // instead.
        Context context = wrapper;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Entry point that supplies the fragment's entry object. */
    public interface FragmentComponentBuilder {
        FragmentEntryPoint getFragmentComponentBuilder();
    }

    /** create the FragmentComponent instance. */
    public final FragmentInjector createComponent() {
        ActivityHost host = fragment.I;
        // Fails fast with NullPointerException when the fragment has no host or the host has no
        // activity, so the later reads of the activity can rely on it.
        if ((host == null ? null : host.getActivity()) == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }

        ActivityHost ownerHost = fragment.I;
        boolean isOwner = (ownerHost == null ? null : ownerHost.getActivity()) instanceof ComponentManagerOwner;
        ActivityHost classHost = fragment.I;
        Preconditions.checkArgument(isOwner,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                (classHost == null ? null : classHost.getActivity()).getClass());
        ActivityHost entryPointHost = fragment.I;
        FragmentEntryPoint entryPoint = ((FragmentComponentBuilder)
                EntryPoints.get(
                        entryPointHost != null ? entryPointHost.getActivity() : null, FragmentComponentBuilder.class))
                        .getFragmentComponentBuilder();
        // The entry point's component and module fields must hold the singleton and activity
        // components, or these casts throw ClassCastException.
        SingletonComponentImpl singletonComponent = (SingletonComponentImpl) entryPoint.component;
        ActivityComponent activityComponent = (ActivityComponent) entryPoint.module;
        return new FragmentInjector(singletonComponent,activityComponent);
    }
}
