/*
 * Calls the logout use case and resumes the given continuation with true on success, or with false
 * on error after sending an error dialog with a retry action; any other result leaves it
 * unresumed.
 */
package multiaccount

import androidx.lifecycle.viewModelScope
import app.portal.bridge.ErrorDialog
import jp.torretro.domain.base.UseCase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

object InvalidateTokenLogoutCoroutine {
  /**
   * Launches the retry in viewModelScope, so the dialog can call it without suspending.
   */
  class RetryAction(private val viewModel: MultiAccountViewModel) : () -> Unit {
    override fun invoke() {
      viewModel.viewModelScope.launch {
        retryLogoutCoroutine(viewModel)
      }
    }
  }

  suspend fun run(
    viewModel: MultiAccountViewModel,
    continuation: CancellableContinuation<Boolean>
  ) {
    when (val result = viewModel.logoutUseCase(Unit)) {
      is UseCase.PortalResult.Success ->
        continuation.resume(true, null)
      is UseCase.PortalResult.Error ->
        run {
          viewModel.eventDispatcher.send(
            event = ErrorDialog(result.errorEntity, RetryAction(viewModel))
          )
          continuation.resume(false, null)
        }
      else -> Unit
    }
  }
}
