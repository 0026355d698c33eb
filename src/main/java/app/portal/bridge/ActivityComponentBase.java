/*
 * Abstract base listing the interfaces the per-activity component exposes: Hilt's activity
 * component, entry points for view model factories and fragment builders, and ActivityInjector.
 */
package app.portal.bridge;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements
        dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        ActivityInjector {
}
