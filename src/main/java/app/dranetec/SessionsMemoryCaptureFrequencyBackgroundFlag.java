/*
 * Defines a ConfigFlag with fixed config and cache key strings for the background memory capture
 * setting.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SessionsMemoryCaptureFrequencyBackgroundFlag extends ConfigFlag {
    public static SessionsMemoryCaptureFrequencyBackgroundFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_memory_capture_frequency_bg_ms";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    public SessionsMemoryCaptureFrequencyBackgroundFlag() {
        // Calls the ConfigFlag constructor with 0, in the same way as every sibling flag class.
        super(0);
    }
}
