/*
 * Starts the add-account flow only when the account limit use case returns Success with data
 * false. It logs the add-account click and then navigates to the multi-account destination with
 * fixed arguments.
 */
package app.settings.menu

import androidx.core.os.bundleOf
import app.portal.bridge.Navigate
import jp.torretro.portal.R
import jp.torretro.domain.account.GetAccountLimitUseCase
import jp.torretro.portal.model.type.Event

internal class SettingsSelectTenBlock(
    private val viewModel: SettingsMenuViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.getAccountLimitUseCase(Unit)
        // At the account limit (or on an error) nothing happens: no tracking and no navigation.
        if ((result as? GetAccountLimitUseCase.UseCaseResult.Success)?.data != false) {
            return
        } else {
            viewModel.analyticsTracker.logLabeledEvent(Event.MULTI_ACCOUNT_ADD_ACCOUNT_BUTTON_CLICK, null)
            // Both keys are fixed here, and is_add_account is set to true to mark this navigation
            // as adding an account.
            val args = bundleOf(
                "key_url" to "",
                "is_add_account" to true
            )
            viewModel.eventDispatcher.send(Navigate(R.id.destination_to_multi_account, args))
        }
    }
}
