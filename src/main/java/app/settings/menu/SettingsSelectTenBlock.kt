package app.settings.menu

import androidx.core.os.bundleOf
import jp.torretro.domain.account.GetAccountLimitUseCase
import jp.torretro.portal.model.type.Event

internal class SettingsSelectTenBlock(
    private val viewModel: SettingsMenuViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.getAccountLimitUseCase(Unit)
        // A true result sends only a no-op app bar event, with no tracking and no navigation.
        if ((result as GetAccountLimitUseCase.UseCaseResult.Success).data) {
            viewModel.eventBus.send(NoopAppBarEvent)
        } else {
            // The click is tracked only on the path that opens the add-account destination.
            viewModel.analyticsTracker.trackEvent(Event.MULTI_ACCOUNT_ADD_ACCOUNT_BUTTON_CLICK, null)
            val args = bundleOf(
                "key_url" to "",
                "is_add_account" to true
            )
            viewModel.eventBus.send(NavigateWithArgs(R.id.destination_to_multi_account, args))
        }
    }
}
