/*
 * Defines a ConfigFlag whose config key and cache key are both fixed strings.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SessionSamplingRateFlag extends ConfigFlag {
    public static SessionSamplingRateFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_sampling_percentage";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    public SessionSamplingRateFlag() {
        // Passes 0 to ConfigFlag, matching the sibling flag classes.
        super(0);
    }
}
