/*
 * Rebuilds the UI state from the stored account list and leaves it unchanged when that list is
 * null.
 */
package multiaccount

import kotlinx.coroutines.flow.update

suspend fun UpdateUiStateCoroutine(viewModel: MultiAccountViewModel) {
    val accounts = viewModel.getAccounts() ?: return
    val currentAccount = accounts.find { it.isCurrent }
    val multiAccount = accounts.size > 1
    // True if any account is unread, and false for an empty list.
    val hasUnreadNotifications = accounts.map { it.isUnread }.firstOrNull { it } ?: false
    viewModel.uiStateFlow.update {
        it.copy(
            currentAccount = currentAccount,
            accountList = accounts,
            isMultiAccount = multiAccount,
            hasUnreadNotifications = hasUnreadNotifications
        )
    }
}
