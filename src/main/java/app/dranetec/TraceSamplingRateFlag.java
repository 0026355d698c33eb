package app.dranetec;

import flags.ConfigFlag;

/**
 * Only the cache key is overridden; this class defines no remote config key.
 */
public final class TraceSamplingRateFlag extends ConfigFlag {
    public static TraceSamplingRateFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    public TraceSamplingRateFlag() {
        super(0);
    }
}
