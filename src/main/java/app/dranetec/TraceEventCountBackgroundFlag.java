package app.dranetec;

import flags.ConfigFlag;

/**
 * Only the cache key is overridden; this class defines no remote config key.
 */
public final class TraceEventCountBackgroundFlag extends ConfigFlag {
    public static TraceEventCountBackgroundFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }

    public TraceEventCountBackgroundFlag() {
        super(0);
    }
}
