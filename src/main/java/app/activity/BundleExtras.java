/*
 * Static helpers that read typed Serializable extras from a Bundle: a ProfileEntity under
 * "profile_entity" and a StopwatchEntity under "stopwatch_entity".
 */
package app.activity;

import android.os.Bundle;

import java.io.Serializable;

import jp.torretro.model.domain.profile.ProfileEntity;
import jp.torretro.model.domain.stopwatch.StopwatchEntity;

public final class BundleExtras {
    public static Serializable getProfileEntity(Bundle bundle) {
        // The class-checked getSerializable overload returns null when the key is missing or holds
        // another type.
        return bundle.getSerializable("profile_entity", ProfileEntity.class);
    }

    public static Serializable getStopwatchEntity(Bundle bundle) {
        return bundle.getSerializable("stopwatch_entity", StopwatchEntity.class);
    }
}
