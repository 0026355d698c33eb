package retained

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * The activity-retained component's module: each retained component (ApplicationComponent) gets one
 * lifecycle, which Hilt's ActivityRetainedComponentManager clears when the activity finishes.
 */
class ActivityRetainedModule {
    fun provideActivityRetainedLifecycle(): ActivityRetainedLifecycle = RetainedLifecycleImpl()
}
