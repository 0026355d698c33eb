/*
 * Defines a ConfigFlag that supplies a fixed config key and a fixed cache key.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SessionsMaxDurationFlag extends ConfigFlag {
    public static SessionsMaxDurationFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_max_length_minutes";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    public SessionsMaxDurationFlag() {
        // Passes 0 to ConfigFlag, in the same way as the other flag classes.
        super(0);
    }
}
