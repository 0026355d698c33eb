/*
 * Defines a ConfigFlag that overrides only its cache key, so getConfigKey is whatever ConfigFlag
 * provides.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class NetworkEventCountBackgroundFlag extends ConfigFlag {
    public static NetworkEventCountBackgroundFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.NetworkEventCountBackground";
    }

    public NetworkEventCountBackgroundFlag() {
        super(0);
    }
}
