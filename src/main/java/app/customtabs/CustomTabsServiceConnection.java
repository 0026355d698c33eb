/*
 * Service connection that turns the bound Custom Tabs service binder into a
 * CustomTabsClientSession and hands it to the subclass's onCustomTabsServiceConnected; context
 * must be assigned before the service connects.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public Context context;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (context == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an application"
                    + "context has been provided.");
        }
        // asInterface returns the local object when in the same process and a proxy otherwise.
        onCustomTabsServiceConnected(name, new CustomTabsClientSession(
                ICustomTabsService.Stub.asInterface(service), name));
    }

    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClientSession client);
}
