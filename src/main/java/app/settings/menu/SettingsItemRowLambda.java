/*
 * Compose restart block for the logout row: it replays logoutRow with the captured item and
 * callback for the Composer it receives.
 */
package app.settings.menu;

import androidx.compose.runtime.Composer;

import composeutil.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import jp.torretro.portal.model.type.SettingsType;

public final class SettingsItemRowLambda implements Function2 {
    public final /* synthetic */ SettingsType $item;
    public final /* synthetic */ Function1 $onClick;
    public final /* synthetic */ int $$changed;

    /**
     * Values are stored as given; null checks wait until invoke.
     */
    public SettingsItemRowLambda(SettingsType settingsType, Function1 lambda, int changed) {
        this.$item = settingsType;
        this.$onClick = lambda;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        SettingsType settingsType = this.$item;
        // A null item, then a null callback, throws here before logoutRow runs.
        Intrinsics.checkNotNullParameter(settingsType, "$item");
        Function1 lambda = this.$onClick;
        Intrinsics.checkNotNullParameter(lambda, "$onClick");
        // The int argument is unused. The stored flags get their lowest bit set first, so 2
        // becomes 3 before updateChangedFlags.
        SettingsMenuKt.logoutRow(settingsType, lambda, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
