package multiaccount

import androidx.lifecycle.viewModelScope
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.launch

 /**
  * Records an account confirmation, then, only if recording succeeded, checks whether the count
  * makes the in-app review available (isReviewAvailable / reviewCount).
  */
 fun MultiAccountViewModel.accountConfirmationCountUp() {
    viewModelScope.launch {
        // Any result other than Success is ignored, and the accounts are left unchanged.
        when (setAccountConfirmationCountUseCase(Unit)) {
            is UseCase.PortalResult.Success -> {
                // The check runs in its own coroutine in viewModelScope after the outer one
                // finishes.
                viewModelScope.launch {
                    fetchExceedAccountConfirmation()
                }
            }
        }
    }
}
