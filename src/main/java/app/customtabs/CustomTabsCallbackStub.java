/*
 * Custom Tabs callback binder stub holding the CustomTabsCallback and a Handler on the main
 * looper.
 */
package app.customtabs;

import android.os.Handler;
import android.os.Looper;

import android.support.customtabs.ICustomTabsCallback;

import browser.CustomTabsCallback;

public final class CustomTabsCallbackStub extends ICustomTabsCallback.Stub {
    public final CustomTabsCallback callback;
    public final Handler handler;

    public CustomTabsCallbackStub(CustomTabsCallback callback) {
        this.callback = callback;
        // Binder.attachInterface makes queryLocalInterface with this descriptor return this object
        // itself.
        attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        this.handler = new Handler(Looper.getMainLooper());
    }
}
