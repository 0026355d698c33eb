/*
 * Restarts the launch version check in the view model's own scope.
 */
package app.launch

fun RetryCheckVersion(viewModel: LaunchViewModel) {
    viewModel.launchCheckVersion()
}
