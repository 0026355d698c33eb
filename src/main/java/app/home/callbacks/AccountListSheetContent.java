/*
 * Compose restart lambda for the account list sheet: it stores the accounts, user id, sheet state,
 * scope, item click handler, nested content and both flag values, then replays them into
 * HomeScreenKt.AccountListSheetContent on each invocation.
 */
package app.home.callbacks;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import java.util.List;

import jp.torretro.model.domain.profile.UserId;
import jp.torretro.portal.presentation.home.HomeScreenKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import util.ComposeUtilsHolder;

public final class AccountListSheetContent implements Function2 {

    public final List accounts;
    public final UserId userId;
    public final SheetState sheetState;
    public final CoroutineScope coroutineScope;
    public final Function1 onItemClick;
    public final Function2 content;
    /**
     * changedFlags gets bit 0 set before use, while flags is passed through as stored.
     */
    public final int changedFlags;
    public final int flags;

    public AccountListSheetContent(final List accounts, final UserId userId, final SheetState sheetState, final CoroutineScope coroutineScope, final Function1 onItemClick, final Function2 content, final int changedFlags, final int flags) {
        this.accounts = accounts;
        this.userId = userId;
        this.sheetState = sheetState;
        this.coroutineScope = coroutineScope;
        this.onItemClick = onItemClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object compChanged) {
        // Only changedFlags is rewritten: with changedFlags 16 and flags 2, the call receives
        // updateChangedFlags(17) and 2. The Composer cast fails on any other first argument.
        HomeScreenKt.AccountListSheetContent(accounts, userId, sheetState, coroutineScope, onItemClick, content, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1), flags);
        return Unit.INSTANCE;
    }
}
