/*
 * Deletes a disabled account. If accounts remain it reloads the list; if the fetch is null or
 * empty it opens login with false.
 */
package multiaccount

import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.model.type.Event

// 無効化アカウントの削除
internal suspend fun MultiAccountViewModel.deleteInvalidAccount(entity: AccountEntity) {
    analyticsTracker.logLabeledEvent(Event.MULTI_ACCOUNT_DISABLED_ACCOUNT_DELETE, null)
    val isDeleted = deleteAccount(entity)
    if (!isDeleted) {
        // A failed delete stops here, with no reload or navigation.
        return
    }
    val accounts = fetchAccounts()
    if (accounts.isNullOrEmpty()) {
        navigateToLogin(false)
    } else {
        loadAccounts()
    }
}
