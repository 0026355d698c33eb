/*
 * Retries loading the home menu by launching reloadHomeMenu in viewModelScope, so callers need not
 * suspend.
 */
package multiaccount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun retryHomeMenuCoroutine(viewModel: MultiAccountViewModel, currentMenuId: String, showLoading: Boolean) {
  viewModel.viewModelScope.launch {
    reloadHomeMenu(viewModel, currentMenuId, showLoading)
  }
}
