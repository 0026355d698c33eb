/*
 * Defines a ConfigFlag with a fixed cache key string; getConfigKey is left to the ConfigFlag base
 * class.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class NetworkRequestSamplingRateFlag extends ConfigFlag {
    public static NetworkRequestSamplingRateFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.NetworkRequestSamplingRate";
    }

    public NetworkRequestSamplingRateFlag() {
        super(0);
    }
}
