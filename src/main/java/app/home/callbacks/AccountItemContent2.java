/*
 * Compose restart lambda that captures one account row's arguments and, when invoked with a
 * Composer, calls HomeScreenKt.AccountItemContent2 again with them.
 */
package app.home.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import jp.torretro.model.domain.account.AccountEntity;
import jp.torretro.portal.presentation.home.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import util.ComposeUtilsHolder;

public final class AccountItemContent2 implements Function2 {

    public final AccountEntity item;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;

    public AccountItemContent2(final AccountEntity item, final boolean selected, final Modifier modifier, final Function0 onClick, final int changedFlags) {
        this.item = item;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object compChanged) {
        // The second argument is not read; flags come from the captured field, so 4 becomes 5
        // after the OR with 1 before going through updateChangedFlags. The first argument must be
        // a Composer or the cast fails.
        HomeScreenKt.AccountItemContent2(item, selected, modifier, onClick, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
