/*
 * Picks the screen after launch: the account list when accounts exist, otherwise the login flow,
 * whose destination is the login type's own action id.
 */
package app.launch

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.portal.model.type.Event
import jp.torretro.portal.model.type.Label
import jp.torretro.portal.model.type.LoginType

internal suspend fun LaunchViewModel.NavigateToNextScreenSuspend(loginType: LoginType) {
    if (hasAccountList()) {
        eventDispatcher.send(Navigate(R.id.action_global_to_accountList, null))
    } else {
        // The login start event is logged only for the walkthrough-to-login type, and only when
        // there is no account list.
        if (loginType == LoginType.WALKTHROUGH_TO_LOGIN) analyticsTracker.logLabeledEvent(
            Event.BUTTON_CLICK,
            Label.LOGIN_START_BUTTON.labelName
        )
        val url = loginUseCase.getLoginUrl()
        val bundle = bundleOf(
            "key_url" to url,
            "is_add_account" to false,
        )
        eventDispatcher.send(Navigate(loginType.actionId, bundle))
    }
}
