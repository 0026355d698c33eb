/*
 * One restart lambda class serving two composables: kind 0 re-renders a home card, and any other
 * kind re-renders a settings action row, both with the stored item, click handler and flags.
 */
package app.home.callbacks;

import androidx.compose.runtime.Composer;

import jp.torretro.model.domain.profile.HomeEntity;
import jp.torretro.portal.model.type.SettingsType;
import jp.torretro.portal.presentation.home.HomeScreenKt;

import app.settings.menu.SettingsMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import util.ComposeUtilsHolder;

public final class CardOrSettingsContent implements Function2 {

    /**
     * Selects the branch; the item must match it, a HomeEntity for 0 and a SettingsType otherwise,
     * or the cast throws.
     */
    public final int kind;
    public final Object item;
    public final Function1 onClick;
    public final int changedFlags;

    public CardOrSettingsContent(final Object item, final Function1 onClick, final int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object compChanged) {
        switch (kind) {
            case 0:
                HomeScreenKt.HomeCard((HomeEntity) item, onClick, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Every non-zero kind, including negatives, takes this branch.
            default:
                SettingsMenuKt.actionRow((SettingsType) item, onClick, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
