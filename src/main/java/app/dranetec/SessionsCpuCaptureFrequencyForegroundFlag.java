/*
 * Defines a ConfigFlag with fixed config and cache key strings, the foreground counterpart of the
 * background CPU flag.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SessionsCpuCaptureFrequencyForegroundFlag extends ConfigFlag {
    public static SessionsCpuCaptureFrequencyForegroundFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    public SessionsCpuCaptureFrequencyForegroundFlag() {
        // Calls the ConfigFlag constructor with 0, in the same way as every sibling flag class.
        super(0);
    }
}
