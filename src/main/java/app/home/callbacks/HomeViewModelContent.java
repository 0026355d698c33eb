/*
 * Compose restart lambda holding the home, main and multi-account view models, which re-invokes
 * HomeScreenKt.HomeViewModelContent with them and the supplied Composer.
 */
package app.home.callbacks;

import androidx.compose.runtime.Composer;

import jp.torretro.portal.presentation.MainViewModel;
import jp.torretro.portal.presentation.home.HomeScreenKt;
import jp.torretro.portal.presentation.home.HomeViewModel;
import multiaccount.MultiAccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import util.ComposeUtilsHolder;

public final class HomeViewModelContent implements Function2 {

    public final HomeViewModel homeViewModel;
    public final MainViewModel mainViewModel;
    public final MultiAccountViewModel multiAccountViewModel;
    /**
     * Only one changed-flags value is kept here, unlike the content lambdas that carry a second
     * flag word.
     */
    public final int changedFlags;

    public HomeViewModelContent(final HomeViewModel homeViewModel, final MainViewModel mainViewModel, final MultiAccountViewModel multiAccountViewModel, final int changedFlags) {
        this.homeViewModel = homeViewModel;
        this.mainViewModel = mainViewModel;
        this.multiAccountViewModel = multiAccountViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object compChanged) {
        // Flags of 0 become updateChangedFlags(1), and the same view model instances are passed on
        // every call before Unit is returned.
        HomeScreenKt.HomeViewModelContent(homeViewModel, mainViewModel, multiAccountViewModel, (Composer) composer, ComposeUtilsHolder.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
