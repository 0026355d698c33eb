package app.tracking

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import app.config.listeners.ActivityUtils
import app.customtabs.CustomTabsClientBinding
import app.customtabs.CustomTabsIntentParams
import app.customtabs.CustomTabsSession
import holders.ColorHolder
import java.util.concurrent.atomic.AtomicBoolean
import jp.torretro.portal.R
import jp.torretro.portal.presentation.PortalMainActivity

/**
 * Process-wide state. CustomTabsConnection sets and clears the binding, session and connected
 * flag.
 */
internal object CustomTabsLauncher {

  var connection: CustomTabsConnection? = null
  var serviceBinding: CustomTabsClientBinding? = null
  var session: CustomTabsSession? = null
  val connected = AtomicBoolean(false)

  object ServicePackageHolder {
    var packageName: String? = null
  }

  /**
   * An invalid URL is ignored with no feedback.
   */
  fun openUrl(context: PortalMainActivity, url: String) {
    if (URLUtil.isValidUrl(url)) {
      val intent = Intent(Intent.ACTION_VIEW)
      // Local copy, so the mutable property is read once and smart-casts.
      val session = session
      val color: ColorHolder = ColorHolder()
      // Without a session the intent names no package, so any app that handles VIEW may resolve
      // it.
      if (session != null) {
        val packageName = session.context.packageName
        intent.setPackage(packageName)
        val binder = session.service.asBinder()
        val bundle = Bundle()
        bundle.putBinder("android.support.customtabs.extra.SESSION", binder)
        val sessionId = session.sessionId
        if (sessionId != null) {
          bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId)
        }
        intent.putExtras(bundle)
      }

      // OR with Color.BLACK forces full alpha, so a translucent primary color becomes opaque while
      // RGB is kept.
      color.value = Color.BLACK or ActivityUtils.getColor(context, R.color.colorPrimary)
      intent.putExtra(
        "android.support.customtabs.extra.TITLE_VISIBILITY",
        1)

      // The start animation is passed as launch options; the exit animation travels as an extra.
      val startBundle = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_bottom, R.anim.dummy)
        .toBundle()

      intent.putExtra(
        "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
        ActivityOptions.makeCustomAnimation(context, R.anim.dummy, R.anim.slide_out_bottom)
          .toBundle())

      intent.putExtra(
        "android.support.customtabs.extra.ENABLE_URLBAR_HIDING",
        true)

      // Custom tabs expects the SESSION extra to be present even when null, so a null binder is
      // added when no session was attached.
      if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
        val bundle = Bundle().apply {
          putBinder("android.support.customtabs.extra.SESSION", null)
        }
        intent.putExtras(bundle)
      }

      intent.putExtra(
        "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
        true)

      val colorValue = color.value
      val colorBundle = Bundle()
      if (colorValue != null) {
        colorBundle.putInt(
          "android.support.customtabs.extra.TOOLBAR_COLOR",
          colorValue as Int)
      }

      intent.putExtras(colorBundle)
      intent.putExtra(
        "androidx.browser.customtabs.extra.SHARE_STATE",
        0)

      val tabsIntentParams = CustomTabsIntentParams(intent, startBundle)
      val uri = Uri.parse(url)
      val tabsIntent = tabsIntentParams.intent
      tabsIntent.setData(uri)
      ActivityUtils.startActivity(context, tabsIntent, tabsIntentParams.startOptions)
    }
  }
}
