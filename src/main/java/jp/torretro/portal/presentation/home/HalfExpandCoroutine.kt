/*
 * Wraps show() on a modal bottom sheet as a suspend block for CoroutineScope.launch, suspending
 * until the show finishes.
 */
package jp.torretro.portal.presentation.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal fun HalfExpandCoroutine(sheetState: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = {
    sheetState.show()
}
