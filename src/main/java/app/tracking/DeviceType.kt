/*
 * Reports "tablet" or "mobile" from the portal_is_tablet boolean resource, which is read once at
 * construction.
 */
package app.tracking

import android.content.Context
import jp.torretro.portal.R

internal class DeviceType(context: Context) {
  private val isTablet = context.resources.getBoolean(R.bool.portal_is_tablet)

  fun getDeviceType(): String {
    return if (isTablet) "tablet" else "mobile"
  }
}
