/*
 * Function2 over a Composer and an Integer that calls AppBarComposables.LeadingActions again with
 * the captured enabled flag, UI event callback and changed flags.
 */
package app.portal.bridge;

import functions.Function1;
import functions.Function2;
import jp.torretro.portal.presentation.AppBarComposables;
import jvm.Intrinsics;
import recompose.ChangedFlags;
import runtime.Composer;
import stdlib.Unit;

public final class UiEventSectionComposable implements Function2 {
    public final boolean enabled;
    public final Function1 uiEvent;
    public final int changed;

    public UiEventSectionComposable(boolean enabled, Function1 uiEvent, int changed) {
        this.enabled = enabled;
        this.uiEvent = uiEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        Function1 uiEvent = this.uiEvent;
        Intrinsics.checkNotNullParameter(uiEvent, "$uiEvent");
        // Bit 0 of the stored flags is set before updateChangedFlags; for example, 4 becomes 5 and
        // 5 stays 5.
        int flags = ChangedFlags.updateChangedFlags(changed | 1);
        AppBarComposables.LeadingActions(enabled, uiEvent, composer, flags);
        return Unit.INSTANCE;
    }
}
