/*
 * Handles login events from the view model's event flow on behalf of the fragment. Each emitted
 * list yields at most its first event, which is passed to the view model's event channel consume
 * before it is dispatched; an empty list does nothing. ProceedLogin loads its URL in the
 * fragment's web view, SnsAuthErrorDialog builds and shows a confirm dialog, and other events are
 * ignored.
 */
package app.ui.login

import android.os.Bundle
import app.auth.SnsErrorType
import app.dialog.ConfirmActionDialog
import app.ui.StopwatchCommentEvent
import jp.torretro.portal.presentation.login.LoginFragment
import kotlinx.coroutines.flow.FlowCollector

internal class LoginEventCollector(
    private val viewModel: LoginViewModel,
    private val fragment: LoginFragment
) : FlowCollector<List<StopwatchCommentEvent>> {

    override suspend fun emit(value: List<StopwatchCommentEvent>) {
        value.firstOrNull()?.also { report ->
            viewModel.eventChannel.consume(report)
            when (report) {
                is ProceedLogin ->
                    fragment.webView.loadUrl(report.url)

                is SnsAuthErrorDialog -> {
                    val errorEntity = report.error

                    val title = fragment.getString(errorEntity.snsAuthErrorType.titleId)

                    // The message resource is a format pattern: with a placeholder such as %s and
                    // error code "-1002", the code is put in the placeholder's place.
                    val messageWithCode: String = errorEntity.snsAuthErrorType.messageId.let { id ->
                        val messageWithoutCode = fragment.getString(id)
                        val code = errorEntity.errorCode

                        String.format(messageWithoutCode, code)
                    }

                    // Button text comes from the same error type as the title and message, so all
                    // three change together with the type.
                    val okStringId = errorEntity.snsAuthErrorType.buttonTitleId
                    val okText = fragment.getString(okStringId)

                    // The dialog gets the retry action only for RETRY errors. For any other type
                    // its button only closes it.
                    report.retryEvent
                        .takeIf { errorEntity.snsAuthErrorType == SnsErrorType.RETRY }
                        .let { retryAction ->
                            ConfirmActionDialog(retryAction ?: {})
                        }.apply {
                            arguments = Bundle().apply {
                                putString("key_title", title)
                                putString("key_message", messageWithCode)
                                // The button title is only set when there is text for it
                                if (okText.isNotEmpty()) {
                                    putString("key_button_title", okText)
                                }
                            }
                        }.run {
                            // The dialog is shown on the fragment's parent fragment manager under
                            // the tag "a".
                            show(fragment.parentFragmentManager, "a")
                        }
                }

                else -> Unit
            }
        }
    }
}
