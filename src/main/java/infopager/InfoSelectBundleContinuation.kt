/*
 * Sends a navigation event that opens class info with the given bundle.
 */
package infopager

import android.os.Bundle
import app.portal.bridge.Navigate
import jp.torretro.portal.R

internal suspend fun InfoViewModel.infoSelectBundle(bundle: Bundle) {
    eventDispatcher.send(Navigate(R.id.action_open_class_info, bundle))
}
