/*
 * Restart lambda shared by two composables: kind 0 redraws the home top bar from a coroutine scope
 * and sheet state, and any other kind redraws a settings entry from a SettingsType and click
 * function.
 */
package app.home.callbacks;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import jp.torretro.portal.model.type.SettingsType;
import jp.torretro.portal.presentation.home.HomeScreenKt;

import kotlinx.coroutines.CoroutineScope;

import app.settings.menu.SettingsMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import util.ComposeUtilsHolder;

public final class SheetOrSettingsContent implements Function2 {

    public final int kind;
    /**
     * target and action change type with kind: CoroutineScope and SheetState for 0, SettingsType
     * and Function1 otherwise.
     */
    public final Object target;
    public final Object action;
    public final int changedFlags;

    /**
     * Parameter order differs from the field order, so callers pass target, flags, kind, then
     * action.
     */
    public SheetOrSettingsContent(final Object target, final int changedFlags, int kind, final Object action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object compChanged) {
        switch (kind) {
            case 0:
                HomeScreenKt.HomeTopBarContent((CoroutineScope) target, (SheetState) action, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SettingsMenuKt.settingsEntry((SettingsType) target, (Function1) action, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
