/*
 * Suspending wrapper that returns hasAccountList() unchanged.
 */
package app.launch

internal suspend fun LaunchViewModel.HasAccountListSuspend(): Boolean {
    return hasAccountList()
}
