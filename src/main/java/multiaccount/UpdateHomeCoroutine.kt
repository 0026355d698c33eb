/*
 * Starts a home refresh for the current account and does nothing when there is none.
 */
package multiaccount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun UpdateHomeCoroutine(viewModel: MultiAccountViewModel) {
    viewModel.getCurrentAccount()?.let {
        val userId = it.hashUserId
        val disableExternalSiteFlag = it.disableExternalSiteFlag
        // The update runs in its own job, so this returns before updateHome finishes.
        viewModel.viewModelScope.launch {
            updateHome(viewModel, userId, disableExternalSiteFlag)
        }
    }
}
