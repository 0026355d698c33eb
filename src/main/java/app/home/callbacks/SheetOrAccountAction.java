/*
 * No-argument action with two behaviours chosen by kind: 0 launches
 * HomeScreenKt.SheetStateCoroutine for the sheet state in the given coroutine scope, and any other
 * kind launches RetryPartnerMenuCoroutine in the view model's scope with a string key. Both start
 * the coroutine through CoroutineLauncher.launch and return Unit without waiting for it.
 */
package app.home.callbacks;

import androidx.compose.material3.SheetState;
import androidx.lifecycle.ViewModelKt;

import async.CoroutineLauncher;

import jp.torretro.portal.presentation.home.HomeScreenKt;

import kotlinx.coroutines.CoroutineScope;

import multiaccount.MultiAccountViewModel;
import multiaccount.RetryPartnerMenuCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetOrAccountAction implements Function0 {

    public final int kind;
    /**
     * Its type depends on kind; a mismatch fails at the cast inside invoke.
     */
    public final Object receiver;
    public final Object argument;

    public SheetOrAccountAction(int kind, final Object receiver, final Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // receiver is the coroutine scope, argument the sheet state
                    CoroutineScope coroutineScope = (CoroutineScope) receiver;
                    SheetState sheetState = (SheetState) argument;
                    CoroutineLauncher.launch(coroutineScope, null, null, new HomeScreenKt.SheetStateCoroutine(sheetState, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // receiver is the view model, argument the partner menu key
                    MultiAccountViewModel viewModel = (MultiAccountViewModel) receiver;
                    // viewModelScope is cancelled when the view model is cleared, so a retry still
                    // running then is cancelled too.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RetryPartnerMenuCoroutine(viewModel, (String) argument, null), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
