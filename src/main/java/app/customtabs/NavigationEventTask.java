/*
 * Runnable owned by a CustomTabsCallbackStub; running it dereferences the stub's callback, so a
 * null callback throws NullPointerException.
 */
package app.customtabs;

import android.os.Bundle;

public final class NavigationEventTask implements Runnable {
    public final CustomTabsCallbackStub owner;

    public NavigationEventTask(CustomTabsCallbackStub owner, int code, Bundle extras) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // only verifies that a callback is attached
        owner.callback.getClass();
    }
}
