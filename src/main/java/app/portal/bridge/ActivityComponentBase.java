package app.portal.bridge;

import generated.GeneratedComponent;
import managers.FragmentComponentManager;
import viewmodel.ViewModelFactories;

/**
 * Activity-level component. It supplies the view model factory and fragment component builders,
 * and injects the main activity.
 */
public abstract class ActivityComponentBase implements
        ViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ActivityInjector {
}
