package app.portal.bridge;

import download.ReceiverInjector;
import download.ServiceInjector;
import flags.FragmentGetContextFix;
import generated.GeneratedComponent;
import managers.ActivityRetainedComponentManager;
import managers.ServiceComponentManager;

/**
 * Implements ApplicationInjector, which BaseApplication casts its generated component to. It also
 * injects receivers and services, and builds activity-retained and service components.
 */
public abstract class ServiceComponentBase implements
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        ApplicationInjector,
        ReceiverInjector,
        ServiceInjector {
}
