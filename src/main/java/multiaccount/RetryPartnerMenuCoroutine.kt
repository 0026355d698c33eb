/*
 * Retries the partner menu by launching reloadPartnerMenu in viewModelScope.
 */
package multiaccount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun retryPartnerMenuCoroutine(viewModel: MultiAccountViewModel, menuId: String) {
  viewModel.viewModelScope.launch {
    reloadPartnerMenu(viewModel, menuId)
  }
}
