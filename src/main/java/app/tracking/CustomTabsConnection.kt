package app.tracking

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection : CustomTabsServiceConnection() {
  /**
   * The binding is stored before the session attempt, so it can be set while the session stays
   * null.
   */
  override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
    CustomTabsLauncher.serviceBinding = client
    // If newSession is refused, session stays null and openUrl sends an intent without session
    // extras.
    CustomTabsLauncher.session = client.newSession(null)
    // Set to true even when no session was created.
    CustomTabsLauncher.connected.set(true)
  }

  override fun onServiceDisconnected(componentName: ComponentName?) {
    CustomTabsLauncher.serviceBinding = null
    CustomTabsLauncher.connected.set(false)
  }
}
