/*
 * Compose restart lambda for the home screen body: the constructor captures the home and
 * multi-account UI states, orientation, coroutine scope, sheet state, nested content, item click
 * and dismiss callbacks, plus two flag words. Each invoke replays the same values into
 * HomeScreenKt.HomeScreenContent with the Composer it receives, so the composable can be re-run
 * with unchanged inputs.
 */
package app.home.callbacks;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.home.HomeScreenKt;
import jp.torretro.portal.presentation.home.HomeViewModel;
import multiaccount.MultiAccountViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import util.ComposeUtilsHolder;

public final class HomeScreenContent implements Function2 {

    public final HomeViewModel.HomeUiState homeUiState;
    public final MultiAccountViewModel.MultiAccountUiState multiAccountUiState;
    public final MainViewModel.OrientationState orientationState;
    public final CoroutineScope coroutineScope;
    public final SheetState sheetState;
    public final Function2 content;
    public final Function1 onItemClick;
    public final Function0 onDismiss;
    /**
     * Flags for the composable's parameters; bit 0 is forced on at every invoke.
     */
    public final int changedFlags;
    /**
     * Second flag word, passed through without change.
     */
    public final int flags;

    public HomeScreenContent(final HomeViewModel.HomeUiState homeUiState, final MultiAccountViewModel.MultiAccountUiState multiAccountUiState, final MainViewModel.OrientationState orientationState, final CoroutineScope coroutineScope, final SheetState sheetState, final Function2 content, final Function1 onItemClick, final Function0 onDismiss, final int changedFlags, final int flags) {
        this.homeUiState = homeUiState;
        this.multiAccountUiState = multiAccountUiState;
        this.orientationState = orientationState;
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object compChanged) {
        // compChanged is not read. With changedFlags 8 the call gets updateChangedFlags(9); the
        // first argument is cast to Composer and throws ClassCastException otherwise.
        HomeScreenKt.HomeScreenContent(homeUiState, multiAccountUiState, orientationState, coroutineScope, sheetState, content, onItemClick, onDismiss, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1), flags);
        return Unit.INSTANCE;
    }
}
