/*
 * Navigates from the launch screen to the notification account switch screen, passing the
 * receiving user's id under KEY_RECEIVE_NOTIFICATION_USER_ID.
 */
package app.launch

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate
import jp.torretro.portal.R

internal suspend fun LaunchViewModel.NavigateToNotificationAccountSwitchSuspend(receiverLoginUserId: Int) {
    val bundle = bundleOf(
        "KEY_RECEIVE_NOTIFICATION_USER_ID" to receiverLoginUserId,
    )
    eventDispatcher.send(Navigate(R.id.action_launchFragment_to_notificationAccountSwitchFragment, bundle))
}
