/*
 * Holds the launch screen's single navigation argument, is_add_account, in a map. When it is read
 * from a Bundle, a missing key becomes false. equals, hashCode and toString are all based on that
 * one flag.
 */
package app.launch;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class LaunchScreenFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public LaunchScreenFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the given entries, so later changes to the caller's map do not reach these arguments.
     */
    public LaunchScreenFragmentArgs(HashMap argumentsMap) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(argumentsMap);
    }

    public static LaunchScreenFragmentArgs fromBundle(Bundle bundle) {
        LaunchScreenFragmentArgs launchScreenFragmentArgs = new LaunchScreenFragmentArgs();
        bundle.setClassLoader(LaunchScreenFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("is_add_account")) {
            launchScreenFragmentArgs.arguments.put("is_add_account", Boolean.valueOf(bundle.getBoolean("is_add_account")));
        } else {
            launchScreenFragmentArgs.arguments.put("is_add_account", Boolean.FALSE);
        }
        return launchScreenFragmentArgs;
    }

    public final boolean isAddAccount() {
        // The map must hold the key, as fromBundle ensures; a missing entry casts to null and
        // unboxing it throws NullPointerException.
        return ((Boolean) this.arguments.get("is_add_account")).booleanValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LaunchScreenFragmentArgs launchScreenFragmentArgs = (LaunchScreenFragmentArgs) object;
        // Two instances are equal only when both have the key or both lack it, and their flags
        // match.
        return this.arguments.containsKey("is_add_account") == launchScreenFragmentArgs.arguments.containsKey("is_add_account") && isAddAccount() == launchScreenFragmentArgs.isAddAccount();
    }

    @Override
    public final int hashCode() {
        // Gives 32 when the flag is true and 31 when it is false, consistent with equals comparing
        // only this flag.
        return 31 + (isAddAccount() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "LaunchScreenFragmentArgs{isAddAccount=" + isAddAccount() + "}";
    }
}
