/*
 * Opens the menu dialog destination and passes the caller's bundle through unchanged as its
 * navigation arguments.
 */
package app.home.callbacks

import android.os.Bundle
import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.portal.presentation.home.HomeViewModel

suspend fun HomeViewModel.noticeHomeDialogToMenuSelect(bundle: Bundle) {
    eventDispatcher.send(Navigate(R.id.menu_dialog, bundle))
}
