/*
 * Defines a ConfigFlag that returns one fixed string as its config key and another as its cache
 * key.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SessionsCpuCaptureFrequencyBackgroundFlag extends ConfigFlag {
    public static SessionsCpuCaptureFrequencyBackgroundFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_cpu_capture_frequency_bg_ms";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
    }

    public SessionsCpuCaptureFrequencyBackgroundFlag() {
        // Calls the ConfigFlag constructor with 0, in the same way as every sibling flag class.
        super(0);
    }
}
