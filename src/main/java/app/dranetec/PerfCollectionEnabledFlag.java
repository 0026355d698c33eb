/*
 * Defines a ConfigFlag with fixed config and cache keys; unlike its siblings, its cache key has no
 * dotted prefix.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class PerfCollectionEnabledFlag extends ConfigFlag {
    public static PerfCollectionEnabledFlag instance;

    @Override
    public final String getConfigKey() {
        return "firebase_performance_collection_enabled";
    }

    @Override
    public final String getCacheKey() {
        return "isEnabled";
    }

    public PerfCollectionEnabledFlag() {
        super(0);
    }
}
