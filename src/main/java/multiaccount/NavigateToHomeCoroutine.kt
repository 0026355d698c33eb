/*
 * Sends a navigation event to the top-level home graph, passing the user ID as a bundle argument.
 */
package multiaccount

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate
import jp.torretro.portal.R

suspend fun navigateToHomeCoroutine(viewModel: MultiAccountViewModel, userId: Int) {
  viewModel.eventDispatcher.send(
    Navigate(R.id.to_toplevel_home_graph, bundleOf(
      "KEY_RECEIVE_NOTIFICATION_USER_ID" to userId
    ))
  )
}
