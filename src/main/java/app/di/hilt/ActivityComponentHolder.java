/*
 * Builds one ActivityComponent for the wrapped activity on first request and then returns the
 * cached copy. The component comes from the ViewModelComponentHolder that the constructor creates.
 * createComponent asks EntryPoints for an ActivityComponentBuilder on that holder. It then
 * combines the application and singleton components from the returned ComponentHolder with the
 * activity. getComponent uses double-checked locking on lock with a volatile field, so concurrent
 * first calls produce one component.
 */
package app.di.hilt;

import android.app.Activity;
import android.app.Application;

import app.activity.ComponentHostActivity;

import app.portal.bridge.ActivityComponent;
import app.portal.bridge.ApplicationComponent;
import app.portal.bridge.ComponentHolder;
import app.portal.bridge.SingletonComponentImpl;

import componentmanager.ComponentManagerOwner;

import entrypoint.EntryPoints;

/**
 * Holder of the [ActivityComponent].
 *
 * The component is built from the holder supplied through the activity's ViewModelComponentHolder.
 */
public final class ActivityComponentHolder implements ComponentManagerOwner<Object> {
    /** The wrapped Activity. */
    public final Activity activity;

    /** The cached ActivityComponent. */
    public volatile ActivityComponent component;

    /**
     * Monitor for the build in getComponent; only the thread holding it may create the component.
     */
    public final Object lock = new Object();

    /** Constructor. */
    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException for any activity that is not a ComponentHostActivity,
        // so only such activities can be wrapped.
        this.retainedManager = new ViewModelComponentHolder((ComponentHostActivity) activity);
    }

    /**
     * Returns the ActivityComponent, creating it on first use.
     */
    @Override
    public final Object getComponent() {
        if (component == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have built the component
                // after the first check; skipping this could create two components.
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Holder whose entry point supplies the component holder for this activity.
     */
    public final ViewModelComponentHolder retainedManager;

    /** Entry point that supplies the component holder. */
    public interface ActivityComponentBuilder {
        ComponentHolder getComponentBuilder();
    }

    /** create the ActivityComponent. */
    public final ActivityComponent createComponent() {
        final Application application = activity.getApplication();
        if (application instanceof ComponentManagerOwner) {
            // The application is only tested for ComponentManagerOwner; the component parts
            // themselves come from the entry point on retainedManager.
            ComponentHolder componentHolder = ((ActivityComponentBuilder) EntryPoints.get(retainedManager,
                    ActivityComponentBuilder.class)).getComponentBuilder();
            ApplicationComponent appComponent = componentHolder.appComponent;
            SingletonComponentImpl singletonComponent = componentHolder.component;
            return new ActivityComponent(singletonComponent, appComponent, activity);
        } else {
            final String message = "Hilt Activity must be attached to an @HiltAndroidApp Application. %s";
            // A plain Application means no custom application class was configured, so the message
            // gives a hint; for any subclass it names the class instead.
            final String errorMessage = (Application.class.equals(application.getClass())) ?
                    "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" :
                    "Found: " + application.getClass();
            throw new IllegalStateException(String.format(message, errorMessage));
        }

    }
}
