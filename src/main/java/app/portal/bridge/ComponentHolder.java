package app.portal.bridge;

/**
 * Carries the singleton and application components that an activity component is built from.
 */
public final class ComponentHolder {
    public final SingletonComponentImpl singletonCImpl;
    public final ApplicationComponent appComponent;

    public ComponentHolder(SingletonComponentImpl singletonCImpl, ApplicationComponent appComponent) {
        this.singletonCImpl = singletonCImpl;
        this.appComponent = appComponent;
    }
}
