/*
 * Collects the view model's event flow into one LoginEventCollector, suspending for as long as
 * collection runs.
 */
package app.ui.login

import jp.torretro.portal.presentation.login.LoginFragment

internal suspend fun LoginFragment.subscribeEvent() {
    viewModel
        .eventFlow
        .collect(
            LoginEventCollector(
                viewModel = viewModel,
                fragment = this@subscribeEvent
            )
        )
}
