package app.tracking

import android.content.ComponentName
import android.os.RemoteException
import app.customtabs.CustomTabsCallbackStub
import app.customtabs.CustomTabsClientSession
import app.customtabs.CustomTabsServiceConnection
import app.customtabs.CustomTabsSession
import callbacks.CustomTabsCallback

class CustomTabsConnection : CustomTabsServiceConnection() {
  /**
   * The binding is stored before the session attempt, so it can be set while the session stays
   * null.
   */
  public override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClientSession) {
    CustomTabsLauncher.serviceBinding = client
    val callbackStub = CustomTabsCallback(4).let(::CustomTabsCallbackStub)
    val service = client.service
    // If newSession is refused or throws, session stays null and openUrl sends an intent without
    // session extras.
    val newSession = try {
      if (service.newSession(callbackStub)) {
        CustomTabsSession(service, callbackStub, client.sessionId)
      } else null
    } catch (ignore: RemoteException) {
      null
    }

    CustomTabsLauncher.session = newSession
    // Set to true even when no session was created.
    CustomTabsLauncher.connected.set(true)
  }

  public override fun onServiceDisconnected(componentName: ComponentName?) {
    CustomTabsLauncher.serviceBinding = null
    CustomTabsLauncher.connected.set(false)
  }
}
