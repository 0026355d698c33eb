/*
 * Defines a ConfigFlag with fixed config and cache key strings, the foreground counterpart of the
 * background memory flag.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SessionsMemoryCaptureFrequencyForegroundFlag extends ConfigFlag {
    public static SessionsMemoryCaptureFrequencyForegroundFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    public SessionsMemoryCaptureFrequencyForegroundFlag() {
        // Calls the ConfigFlag constructor with 0, in the same way as every sibling flag class.
        super(0);
    }
}
