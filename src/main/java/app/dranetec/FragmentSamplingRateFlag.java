/*
 * Defines a ConfigFlag that returns fixed strings as both its config key and its cache key.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class FragmentSamplingRateFlag extends ConfigFlag {
    public static FragmentSamplingRateFlag instance;

    @Override
    public final String getConfigKey() {
        return "fragment_sampling_percentage";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.FragmentSamplingRate";
    }

    public FragmentSamplingRateFlag() {
        // Passes 0 to ConfigFlag, as the sibling flag classes do.
        super(0);
    }
}
