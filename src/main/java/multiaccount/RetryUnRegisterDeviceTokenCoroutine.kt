/*
 * Retries unregistering the account's device token and discards the view model's result.
 */
package multiaccount

import jp.torretro.model.domain.account.AccountEntity

suspend fun retryUnRegisterDeviceTokenCoroutine(viewModel: MultiAccountViewModel, account:
AccountEntity) {
  viewModel.unRegisterDeviceToken(
        accountEntity = account
    )
}
