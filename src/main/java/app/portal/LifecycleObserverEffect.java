/*
 * Body of a DisposableEffect that subscribes to lifecycle events. It wraps the currentOnEvent
 * state in a StateEventObserver, registers that observer on the owner's lifecycle, and returns a
 * ViewModelEffectKt.LifecycleObserverEntry holding the owner and the observer as the effect's
 * result.
 */
package app.portal;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import observer.StateEventObserver;

public final class LifecycleObserverEffect implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final State currentOnEvent;

    public LifecycleObserverEffect(LifecycleOwner lifecycleOwner, MutableState currentOnEvent) {
        this.lifecycleOwner = lifecycleOwner;
        this.currentOnEvent = currentOnEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        State currentOnEvent = this.currentOnEvent;
        Intrinsics.checkNotNullParameter(currentOnEvent, "$currentOnEvent$delegate");
        Intrinsics.checkNotNullParameter(disposableEffectScope, "$this$DisposableEffect");
        // A new observer is created and registered each time this effect body runs.
        StateEventObserver eventObserver = new StateEventObserver(currentOnEvent, 1);
        lifecycleOwner.getLifecycle().addObserver(eventObserver);
        // The returned entry carries both the owner and the observer, so the effect's result can
        // reach the exact observer registered above.
        return new ViewModelEffectKt.LifecycleObserverEntry(lifecycleOwner, eventObserver);
    }
}
