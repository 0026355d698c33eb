/*
 * Retries token registration by delegating to the view model's registerDeviceToken.
 */
package multiaccount

import jp.torretro.model.domain.account.AccountEntity

fun retryRegisterDeviceTokenCoroutine(viewModel: MultiAccountViewModel, account: AccountEntity) {
  viewModel.registerDeviceToken(account)
}
