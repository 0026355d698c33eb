/*
 * Keeps the ViewModelComponentImpl for an activity inside a ViewModelComponentStore and caches it
 * here. getComponent builds an o0_2 from the activity and a ViewModelFactory, requests the store
 * through b, and stores its component in a volatile field. Double-checked locking ensures this
 * happens once. When the store's e callback runs, it looks up ViewModelComponentEntry on that
 * component and calls clear on the result.
 */
package app.di.hilt;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import app.activity.ComponentHostActivity;

import app.portal.bridge.ApplicationComponent;

import cleanup.ViewModelCleaner;

import componentimpl.ViewModelComponentImpl;

import componentmanager.ComponentManagerOwner;

import components.ViewModelComponent;

import app.installation.ViewModelEntryPoint;

import entrypoint.EntryPoints;

import extras.CreationExtras;

/** Holds the component kept in a ViewModel of the activity. */
public final class ViewModelComponentHolder implements ComponentManagerOwner {

    public volatile ViewModelComponentImpl viewModelComponent;

    public final Object lock = new Object();
    public final ComponentHostActivity owner;
    public final ComponentHostActivity activity;

    public ViewModelComponentHolder(ComponentHostActivity activity) {
        this.activity = activity;
        // owner and activity hold the same object; owner is the one handed to the
        // ViewModelFactory.
        owner = activity;

    }

    @Override
    public final Object getComponent() {
        if (viewModelComponent == null) {
            synchronized (lock) {
                if (viewModelComponent == null) {
                    ComponentHostActivity activity = this.activity;
                    ComponentHostActivity owner = this.owner;
                    viewModelComponent =
                            new o0_2(activity, new ViewModelFactory(owner))
                                    .b(ViewModelComponentStore.class)
                                    .component;
                }
            }
        }
        return viewModelComponent;
    }

    /** ViewModel that keeps the component and the holder of its creation extras. */
    public static final class ViewModelComponentStore extends l0_2 {
        public final ViewModelComponentImpl component;
        public final CreationExtras creationExtras;

        public ViewModelComponentStore(ApplicationComponent component, CreationExtras extras) {
            this.component = component;
            creationExtras = extras;
        }

        /**
         * The ViewModelComponentEntry lookup is done on the stored component, and what it returns
         * must be a ViewModelCleaner or the cast throws.
         */
        @Override
        public final void e() {
            // Clears the component's state when this ViewModel is cleared
            ((ViewModelCleaner) ((ViewModelComponentEntry) EntryPoints.get(
                    component, ViewModelComponentEntry.class))
                    .getViewModelComponent())
                    .clear();
        }
    }

    /** This entry points to provide the ViewModelComponent instance */
    public interface ViewModelComponentEntry {
        /** Return a ViewModel Component instance. */
        ViewModelComponent getViewModelComponent();
    }

    public interface ViewModelComponentBuilder {
        /**
         * Looked up by ViewModelFactory on the application to get the ViewModelEntryPoint whose
         * component seeds each new store.
         */
        ViewModelEntryPoint getViewModelComponentBuilder();
    }
}
