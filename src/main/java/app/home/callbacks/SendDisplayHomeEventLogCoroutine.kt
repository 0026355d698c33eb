/*
 * Logs the home-screen display event, tagged with the number of stored accounts.
 */
package app.home.callbacks

import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.presentation.home.HomeViewModel

suspend fun HomeViewModel.sendDisplayHomeEventLog() {
    val label = Label.MULTI_ACCOUNT_NUM_OF_ACCOUNT.labelName
    // A null account list is counted as zero accounts.
    val mount = fetchAccountList()?.size ?: 0
    analyticsTracker.logEvent(
        Event.DISPLAY_HOME_SCREEN,
        label to mount,
    )
}
