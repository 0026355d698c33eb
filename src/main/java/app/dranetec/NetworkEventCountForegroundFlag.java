/*
 * Defines a ConfigFlag that overrides only the cache key and inherits getConfigKey from ConfigFlag
 * unchanged.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class NetworkEventCountForegroundFlag extends ConfigFlag {
    public static NetworkEventCountForegroundFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.NetworkEventCountForeground";
    }

    public NetworkEventCountForegroundFlag() {
        super(0);
    }
}
