/*
 * ApplicationComponent creates a new builder like this on each activityComponentBuilder call. The
 * activity must be set before build; the resulting ActivityComponent shares the builder's
 * singleton and activity-retained components.
 */
package app.portal.bridge;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * The activity component builder: carries the singleton and activity-retained components that an
 * activity component is built from, and the activity.
 */
public final class ComponentHolder implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;
    public final ApplicationComponent appComponent;
    public Activity activity;

    public ComponentHolder(SingletonComponentImpl singletonCImpl, ApplicationComponent appComponent) {
        this.singletonCImpl = singletonCImpl;
        this.appComponent = appComponent;
    }

    @Override
    public ComponentHolder activity(Activity activity) {
        // A null activity is rejected at once rather than at build time.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Fails if activity() was never called, so an ActivityComponent is never built without its
        // activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(singletonCImpl, appComponent, activity);
    }
}
