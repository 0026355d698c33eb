/*
 * Runnable bound to a CustomTabsCallbackStub; its run touches the stub's callback field, so a stub
 * built with a null callback makes it throw NullPointerException.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipTask implements Runnable {
    public final CustomTabsCallbackStub owner;

    public RelationshipTask(CustomTabsCallbackStub owner, int relation, Uri uri, boolean requested, Bundle extras) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // only verifies that a callback is attached
        owner.callback.getClass();
    }
}
