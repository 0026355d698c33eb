/*
 * Handles a chosen account in three ways. It first re-reads the stored accounts so the latest
 * state of that user is used. If the account is inactive, it sends a re-login dialog. If the
 * account is already current, it either goes to the account tab or calls switchToAccount with
 * false. Otherwise it calls switchToAccount with true. An analytics event is logged before each
 * action.
 */
package multiaccount

import androidx.lifecycle.viewModelScope
import app.portal.bridge.Navigate
import app.portal.bridge.ReLoginRequiredDialog
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import kotlinx.coroutines.launch

// アカウント切り替え
// showAccountInfoScreen : アカウント切り替えが完了した後にアカウント情報ページへ遷移するかどうかの判断用フラグ
// isAccountSelected : アカウント選択時に呼び出されたかどうかの判断用フラグ
// true : アカウント選択画面のアイテムをタップしてアカウントを切り替えた場合
// false : アカウント選択画面下部の、"アカウント情報へ"ボタンをタップしてアカウントを切り替えた場合
internal suspend fun MultiAccountViewModel.accountSwitch(
    entity: AccountEntity,
    showAccountInfoScreen: Boolean,
    isAccountSelected: Boolean,
) {
    // 最新のデータと照合
    val latestAccountEntities = fetchAccounts()
    // If the fetch returns null or has no entry with the same userId, the passed entity is used as
    // is, so its possibly older isActive value decides the next branch.
    val selectedEntity = latestAccountEntities?.firstOrNull { it.userId == entity.userId } ?: entity

    // 切替先が無効状態の場合はログインし直して有効化できるように、選択アカウントの情報とともにログイン画面へ遷移
    if (!selectedEntity.isActive) {
        analyticsTracker.logLabeledEvent(Event.MULTI_ACCOUNT_DISABLED_ACCOUNT_LOGIN, null)
        eventDispatcher.send(ReLoginRequiredDialog(selectedEntity, showAccountInfoScreen))
        // With the info-screen flag, login data is also cleared in a separate coroutine that is
        // not awaited, so the return below can run before deleteProfile finishes.
        if (showAccountInfoScreen) {
            viewModelScope.launch {
                deleteProfile()
            }
        }
        return
    }

    // すでに選択中のアカウントの場合はアカウントの切り替えを行わない
    // アカウント情報画面へ遷移する場合はそのまま遷移する
    val currentAccount = getCurrentAccount()
    // A null current account never matches, so with no current account the switch path with true
    // always runs.
    val isCurrentAccount = currentAccount?.userId == selectedEntity.userId

    if (isCurrentAccount) {
        if (showAccountInfoScreen) {
            analyticsTracker.logEvent(
                Event.MULTI_ACCOUNT_SWITCHING_AND_GO_TO_INFO_SCREEN_BUTTON_CLICK,
                Label.MULTI_ACCOUNT_IS_CURRENT.labelName to true
            )
            eventDispatcher.send(Navigate(R.id.tab_account, null))
        } else {
            // Tapping the already-current item still goes through switchToAccount, but with false
            // so no actual change is requested.
            switchToAccount(selectedEntity, isAccountSelected, false)
        }
        return
    }

    // 選択中のアカウントと選択されたアカウントが違う場合はアカウント切り替えを実行
    if (showAccountInfoScreen) {
        analyticsTracker.logEvent(
            Event.MULTI_ACCOUNT_SWITCHING_AND_GO_TO_INFO_SCREEN_BUTTON_CLICK,
            Label.MULTI_ACCOUNT_IS_CURRENT.labelName to false
        )
    } else {
        analyticsTracker.logEvent(
            Event.MULTI_ACCOUNT_ACCOUNT_LIST_ITEM_CLICK,
            Label.MULTI_ACCOUNT_SWITCHING_ACCOUNT_ACTIVE.labelName to true
        )
    }
    switchToAccount(selectedEntity, isAccountSelected, true)
}
