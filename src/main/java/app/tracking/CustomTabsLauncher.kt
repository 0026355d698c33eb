/*
 * Holds process-wide Custom Tabs state and opens URLs with it. CustomTabsConnection fills
 * serviceBinding and session and sets connected when the service binds, and clears serviceBinding
 * and connected on disconnect. openUrl reads session only at call time, so a URL opened before
 * binding launches without a session.
 */
package app.tracking

import android.graphics.Color
import android.net.Uri
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicBoolean
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalMainActivity

internal object CustomTabsLauncher {

  var connection: CustomTabsConnection? = null
  var serviceBinding: CustomTabsClient? = null
  var session: CustomTabsSession? = null
  val connected = AtomicBoolean(false)

  object ServicePackageHolder {
    var packageName: String? = null
  }

  /**
   * Opens [url] in a Custom Tab (on the warmed-up session when there is one). An invalid URL is
   * ignored with no feedback.
   */
  fun openUrl(context: PortalMainActivity, url: String) {
    if (URLUtil.isValidUrl(url)) {
      // OR-ing with Color.BLACK forces the alpha byte to full, so the toolbar is always opaque;
      // for example, 0x80FF0000 becomes 0xFFFF0000.
      val toolbarColor = Color.BLACK or ContextCompat.getColor(context, R.color.colorPrimary)
      // A null session gives a plain builder.
      val builder = session?.let { CustomTabsIntent.Builder(it) } ?: CustomTabsIntent.Builder()
      builder
        .setShowTitle(true)
        .setUrlBarHidingEnabled(true)
        .setInstantAppsEnabled(true)
        .setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT)
        .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build())
        .build()
        .launchUrl(context, Uri.parse(url))
    }
  }
}
