/*
 * Defines a ConfigFlag with fixed config and cache key strings and a lazily created shared
 * instance.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class ExperimentTtidFlag extends ConfigFlag {

    public static ExperimentTtidFlag instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns the stored one.
     */
    public static synchronized ExperimentTtidFlag getInstance() {
        ExperimentTtidFlag config = instance;
        if (config == null) {
            config = new ExperimentTtidFlag();
            instance = config;
        }
        return config;
    }

    @Override
    public final String getConfigKey() {
        return "experiment_app_start_ttid";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.ExperimentTTID";
    }

    public ExperimentTtidFlag() {
        super(0);
    }
}
