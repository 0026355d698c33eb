/*
 * Click wrapper that sets a shared enabled state to false and then runs the wrapped action.
 */
package app.home.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisableOnClickAction implements Function0 {

    public final MutableState enabledDelegate;
    public final Function0 onClick;

    public DisableOnClickAction(final Function0 onClick, final MutableState enabledDelegate) {
        this.onClick = onClick;
        this.enabledDelegate = enabledDelegate;
    }

    @Override
    public final Object invoke() {
        // disable first so repeated taps are ignored
        enabledDelegate.setValue(Boolean.FALSE);
        // If onClick throws, the state stays false; nothing here sets it back to true.
        onClick.invoke();
        return Unit.INSTANCE;
    }
}
