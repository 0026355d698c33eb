/*
 * Defines a ConfigFlag that sets only its cache key and inherits getConfigKey from ConfigFlag.
 */
package app.dranetec;

import flags.ConfigFlag;

public final class SdkDisabledVersionsFlag extends ConfigFlag {
    public static SdkDisabledVersionsFlag instance;

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }

    public SdkDisabledVersionsFlag() {
        super(0);
    }
}
