/*
 * Creates a MessagingServiceInjector for the wrapped service on the first call and returns it
 * afterwards. getComponent requires the service's application to be a ComponentManagerOwner and
 * asks EntryPoints for a ServiceComponentBuilder on it. It then wraps the singleton component of
 * the returned ServiceEntryPoint.
 */
package app.di.hilt;

import android.app.Application;
import android.app.Service;

import app.portal.bridge.MessagingServiceInjector;
import app.portal.bridge.SingletonComponentImpl;

import checks.Preconditions;

import componentmanager.ComponentManagerOwner;

import entrypoint.EntryPoints;

import services.ServiceEntryPoint;

/** Holds the component used to inject a Service. */
public final class ServiceComponentHolder implements ComponentManagerOwner<Object> {
    public final Service service;
    public MessagingServiceInjector component;

    /** Entry point that supplies the service's entry object. */
    public interface ServiceComponentBuilder {
        ServiceEntryPoint getServiceComponentEntry();
    }

    /** Constructor. */
    public ServiceComponentHolder(Service service) {
        this.service = service;
    }

    @Override
    public final Object getComponent() {
        if (component == null) {
            // The application's class is put in an array to serve as the %s argument of the
            // failure message.
            Object[] args = {null};
            Application application = service.getApplication();
            args[0] = application.getClass();
            Preconditions.checkArgument(
                    application instanceof ComponentManagerOwner,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    args);
            ServiceEntryPoint entryPoint = ((ServiceComponentBuilder) EntryPoints.get(
                    application, ServiceComponentBuilder.class)).getServiceComponentEntry();
            // The entry point's component field must be a SingletonComponentImpl, otherwise the
            // cast throws ClassCastException.
            SingletonComponentImpl singletonComponent = (SingletonComponentImpl) entryPoint.component;
            component = new MessagingServiceInjector(singletonComponent);
        }
        return component;
    }
}
