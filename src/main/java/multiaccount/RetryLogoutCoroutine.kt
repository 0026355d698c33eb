/*
 * Retries logout through the view model and ignores its result.
 */
package multiaccount

suspend fun retryLogoutCoroutine(viewModel: MultiAccountViewModel) {
  viewModel.logout()
}
