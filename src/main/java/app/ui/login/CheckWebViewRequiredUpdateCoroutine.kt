/*
 * Runs the view model's WebView check use case and emits its result.
 */
package app.ui.login

import androidx.lifecycle.LiveDataScope

internal suspend fun LiveDataScope<Any?>.checkWebViewRequiredUpdate(
    viewModel: LoginViewModel
) = emit(
    value = viewModel
        .checkWebViewUseCase(Unit)
)
