/*
 * Builds an account-selection callback that starts hiding the bottom sheet in the given scope and
 * then forwards the account to the optional listener.
 */
package jp.torretro.portal.presentation.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import jp.torretro.model.domain.account.AccountEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The hide is launched, not awaited, so the listener runs without waiting for the sheet to finish
 * hiding. With a null listener, the callback only hides the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun AccountSelectCallback(scope: CoroutineScope, onAccountSelected: ((AccountEntity) -> Unit)?, bottomSheetState: ModalBottomSheetState): (AccountEntity) -> Unit = {
    scope.launch(block = AccountSheetCoroutine(bottomSheetState))
    onAccountSelected?.invoke(it)
}
