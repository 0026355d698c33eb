/*
 * Compose restart block for the whole settings menu: it calls settingsMenu again with the captured
 * view model and the stored flags with their lowest bit set.
 */
package app.settings.menu;

import androidx.compose.runtime.Composer;

import composeutil.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsMenuViewModelLambda implements Function2 {
    public final /* synthetic */ SettingsMenuViewModel $settingsMenuViewModel;
    
    /**
     * The view model is stored as given and checked only when invoke runs.
     */
    public SettingsMenuViewModelLambda(SettingsMenuViewModel menuViewModel, int changed) {
        this.$settingsMenuViewModel = menuViewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        SettingsMenuViewModel menuViewModel = this.$settingsMenuViewModel;
        // Throws if the captured view model is null, before any composition work.
        Intrinsics.checkNotNullParameter(menuViewModel, "$settingsMenuViewModel");
        // The int argument is unused; stored flags of 0 reach updateChangedFlags as 1.
        SettingsMenuKt.settingsMenu(menuViewModel, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }

    public final int $$changed;
}
