package multiaccount

import androidx.lifecycle.viewModelScope
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.launch

 /**
  * Records an account confirmation, then reloads accounts only if recording succeeded.
  */
 fun MultiAccountViewModel.accountConfirmationCountUp() {
    viewModelScope.launch {
        // Any result other than Success is ignored, and the accounts are left unchanged.
        when (setAccountConfirmationCountUseCase(Unit)) {
            is UseCase.PortalResult.Success -> {
                // fetchAccounts runs in its own coroutine in viewModelScope after the outer one
                // finishes.
                viewModelScope.launch {
                    fetchAccounts()
                }
            }
        }
    }
}
