package app.dranetec;

import flags.ConfigFlag;

/**
 * Only the cache key is overridden; this class defines no remote config key.
 */
public final class TraceEventCountForegroundFlag extends ConfigFlag {
    public static TraceEventCountForegroundFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

    public TraceEventCountForegroundFlag() {
        super(0);
    }
}
