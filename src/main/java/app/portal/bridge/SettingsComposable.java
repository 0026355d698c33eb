/*
 * Function2 over a Composer and an Integer that calls one composable with one captured value,
 * chosen by kind. Kind 0 draws AppBarComposables.MaskedIcon for a MaskImage, and any other kind
 * draws SettingsComposables.SettingsItem for a SettingsType.
 */
package app.portal.bridge;

import functions.Function2;
import graphics.MaskImage;
import jp.torretro.portal.model.type.SettingsType;
import jp.torretro.portal.presentation.AppBarComposables;
import jvm.Intrinsics;
import recompose.ChangedFlags;
import runtime.Composer;
import settings.SettingsComposables;
import stdlib.Unit;

public final class SettingsComposable implements Function2 {
    public final int kind;
    public final Object value;
    public final int changed;

    /**
     * The argument order is value, changed, kind; kind decides which type invoke casts value to.
     */
    public SettingsComposable(Object value, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // A value of the wrong type for its kind throws ClassCastException at the cast below.
        switch (kind) {
            case 0:
                {
                    MaskImage mask = (MaskImage) this.value;
                    Intrinsics.checkNotNullParameter(mask, "$mask");
                    // Bit 0 of the captured flags is set before updateChangedFlags; for example, 0
                    // becomes 1.
                    AppBarComposables.MaskedIcon(mask, composer, ChangedFlags.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    SettingsType item = (SettingsType) this.value;
                    Intrinsics.checkNotNullParameter(item, "$item");
                    SettingsComposables.SettingsItem(item, composer, ChangedFlags.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
