/*
 * Wraps hide() on a modal bottom sheet as a suspend block for CoroutineScope.launch, suspending
 * until the hide finishes.
 */
package jp.torretro.portal.presentation.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal fun AccountSheetCoroutine(bottomSheetState: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = {
    bottomSheetState.hide()
}
