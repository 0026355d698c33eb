/*
 * Navigates the home screen to the notice list by sending an argument-free Navigate event.
 */
package app.home.callbacks

import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.portal.presentation.home.HomeViewModel

suspend fun HomeViewModel.infoFromNotification() {
    eventDispatcher.send(Navigate(R.id.menu_notice_list, null))
}
