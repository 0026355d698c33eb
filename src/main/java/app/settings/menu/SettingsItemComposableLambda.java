/*
 * Compose restart block for a single settings row: it keeps the arguments of a settingsItem call
 * and replays them with the given Composer. The stored changed flags have their lowest bit set,
 * and the defaults mask is passed on unchanged.
 */
package app.settings.menu;

import androidx.compose.runtime.Composer;

import composeutil.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import jp.torretro.portal.model.type.SettingsType;

public final class SettingsItemComposableLambda implements Function2 {
    public final /* synthetic */ SettingsType $item;
    /**
     * Passed through to settingsItem untouched; this class never reads it.
     */
    public final /* synthetic */ long $key;
    public final /* synthetic */ Function1 $onClick;
    public final /* synthetic */ boolean $selected;
    
    /**
     * The argument order differs from the call in invoke, where the key comes before selected and
     * onClick.
     */
    public SettingsItemComposableLambda(SettingsType item, long key, boolean selected, Function1 onClick, int changed, int defaults) {
        this.$item = item;
        this.$key = key;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        SettingsType settingsType = this.$item;
        // Only the item and the callback are null-checked; key and selected are primitives and
        // need no check.
        Intrinsics.checkNotNullParameter(settingsType, "$item");
        Function1 lambda = this.$onClick;
        Intrinsics.checkNotNullParameter(lambda, "$onClick");
        // The int argument is ignored. The flags are ORed with 1, so a stored 4 reaches
        // updateChangedFlags as 5, while the defaults mask goes through as stored.
        SettingsMenuKt.settingsItem(settingsType, this.$key, this.$selected, lambda, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }

    public final int $$changed;
    /**
     * Bit mask of defaulted parameters that is sent to settingsItem unchanged.
     */
    public final int $$default;
}
