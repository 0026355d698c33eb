/*
 * Logs out the current account in order and returns early once any step reports false: it
 * unregisters the device token, logs out, then deletes the account or, when several accounts exist
 * and showDialog is set, waits for the add-account dialog. Account data is then cleared in a new
 * coroutine, and onLogoutComplete runs when that job completes.
 */
package multiaccount

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.model.domain.account.AccountEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object LogoutCoroutine {
  suspend fun run(viewModel: MultiAccountViewModel, showDialog: Boolean) {
    val accounts: List<AccountEntity>? = viewModel.getAccounts()
    // A null list or one of size 1 counts as not multiple.
    val hasMultipleAccounts: Boolean = accounts != null && accounts.size > 1
    val account: AccountEntity? = viewModel.getCurrentAccount()
    if (account == null) {
      return
    }
    if (!viewModel.unRegisterDeviceToken(account)) { return }
    if (!viewModel.logout()) { return }
    if (!hasMultipleAccounts || !showDialog) {
      if (!viewModel.deleteAccount(null)) { return }
    } else {
      // Suspends until awaitAddAccountDialog resumes the continuation.
      val isDialogResolved = suspendCancellableCoroutine<Boolean> { continuation ->
        viewModel.viewModelScope.launch {
          viewModel.awaitAddAccountDialog(continuation)
        }
      }
      if (!isDialogResolved) { return }
    }
    viewModel.viewModelScope.launch {
      viewModel.clearAccountData()
    }.invokeOnCompletion {
      viewModel.onLogoutComplete(account)
    }
  }

  suspend fun addAccountNavigation(viewModel: MultiAccountViewModel) {
    viewModel.eventDispatcher.send(
      Navigate(R.id.addAccountDialogFragment, bundleOf(
        "key_url" to "",
        "is_add_account" to false
      ))
    )
  }
}
