package app.portal.bridge;

import components.ActivityRetainedComponent;
import generated.GeneratedComponent;
import managers.ActivityComponentManager;
import managers.ActivityRetainedComponentManager;

/**
 * Activity-retained component. It builds activity components and exposes the retained lifecycle.
 */
public abstract class ApplicationComponentBase implements
        ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
}
