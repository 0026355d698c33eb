/*
 * Turns multi-account view model events into dialogs on the launch screen.
 * subscribeMultiAccountEvent suspends while it collects eventFlow into AccountListCollector, which
 * handles only the first event of each emitted list. A NavigateBackEffect opens a
 * SimpleMessageDialog and a RetryEffect opens an InfoDialog, each with an action bound to the
 * fragment.
 */
package jp.torretro.portal.presentation.launch

import app.auth.DelegatingAction as AuthDelegatingAction
import app.dialog.InfoDialog
import app.dialog.SimpleMessageDialog
import app.launch.DelegatingAction
import multiaccount.MultiAccountViewModel
import multiaccount.NavigateBackEffect
import multiaccount.RetryEffect
import app.ui.StopwatchCommentEvent
import kotlinx.coroutines.flow.FlowCollector

suspend fun LaunchScreenFragment.subscribeMultiAccountEvent() {
    multiAccountViewModel.eventFlow.collect(AccountListCollector(multiAccountViewModel, this))
}

class AccountListCollector(
    private val multiAccountViewModel: MultiAccountViewModel,
    private val fragment: LaunchScreenFragment,
) :
    FlowCollector<List<StopwatchCommentEvent>> {
    override suspend fun emit(value: List<StopwatchCommentEvent>) {
        // An empty list returns early, so nothing is consumed.
        val effect = value.firstOrNull() ?: return

        // Consumed from messageSource before any dialog is shown, whatever its type.
        multiAccountViewModel.messageSource.consume(effect)
        // Other event types are consumed but show nothing, and both dialogs use the same tag "a".
        when (effect) {
            is NavigateBackEffect -> {
                val dialog =
                    SimpleMessageDialog(AuthDelegatingAction(fragment, 2))
                dialog.show(fragment.requireActivity().supportFragmentManager, "a")
            }

            is RetryEffect -> {
                val dialog = InfoDialog(DelegatingAction(fragment, 0))
                dialog.show(fragment.requireActivity().supportFragmentManager, "a")
            }

            else -> {}
        }
    }
}
