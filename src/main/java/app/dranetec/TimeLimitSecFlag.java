package app.dranetec;

import flags.ConfigFlag;

/**
 * Only the cache key is overridden; this class defines no remote config key.
 */
public final class TimeLimitSecFlag extends ConfigFlag {
    public static TimeLimitSecFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.TimeLimitSec";
    }

    public TimeLimitSecFlag() {
        super(0);
    }
}
