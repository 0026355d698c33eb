/*
 * Callback that ignores the item passed in and calls onClick with the item captured at
 * construction.
 */
package app.settings.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import jp.torretro.portal.model.type.SettingsType;

/**
 * Click callback that forwards the captured item to onClick.
 */
public final class SettingsItemClickAdapterThree implements Function1<SettingsType, Unit> {
    public final /* synthetic */ Function1 $onClick;
    public final /* synthetic */ SettingsType $item;
    
    /**
     * Both values are stored unchecked; the null checks happen only when invoke runs.
     */
    public SettingsItemClickAdapterThree(Function1 onClick, SettingsType settingsType) {
        this.$onClick = onClick;
        this.$item = settingsType;
    }

    @Override
    public Unit invoke(SettingsType p1) {
        Function1 lambda = this.$onClick;
        // A null callback, captured item or argument throws here, checked in that order, before
        // onClick is called.
        Intrinsics.checkNotNullParameter(lambda, "$onClick");
        SettingsType settingsType = this.$item;
        Intrinsics.checkNotNullParameter(settingsType, "$item");
        Intrinsics.checkNotNullParameter(p1, "it");
        // p1 is only null-checked; the captured item is what onClick receives, so each instance
        // always reports one fixed item.
        lambda.invoke(settingsType);
        return Unit.INSTANCE;
    }
}
