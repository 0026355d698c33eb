/*
 * Defines a ConfigFlag that overrides only the cache key, relying on ConfigFlag for getConfigKey.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SdkEnabledFlag extends ConfigFlag {
    public static SdkEnabledFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SdkEnabled";
    }

    public SdkEnabledFlag() {
        super(0);
    }
}
