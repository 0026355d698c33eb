/*
 * State provider that saves the host activity's result registry into a Bundle. The Bundle holds
 * registered request codes and keys, launched keys and pending results, each under its own
 * KEY_COMPONENT_ACTIVITY_ key.
 */
package app.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.kotlin.internal.KotlinIntrinsics;
import app.result.ActivityResultRegistry;
import app.state.StateRegistry;

public final class RegistryStateSaver implements StateRegistry.StateProvider {
    public final HostActivity owner;

    public RegistryStateSaver(HostActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        HostActivity activity = this.owner;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        Bundle bundle = new Bundle();
        ActivityResultRegistry activityResultRegistry = activity.activityResultRegistry;
        activityResultRegistry.getClass();
        LinkedHashMap linkedHashMap = activityResultRegistry.keyToRequestCode;
        // Codes and keys come from the same LinkedHashMap, so both lists keep its insertion order
        // and match by index; for example, {"a"=7, "b"=9} becomes [7, 9] and ["a", "b"].
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(linkedHashMap.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>((Collection) linkedHashMap.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(activityResultRegistry.launchedKeys));
        // The pending results go into a new Bundle, so later top-level changes to the registry's
        // bundle don't alter the saved state.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(activityResultRegistry.pendingResults));
        return bundle;
    }
}
