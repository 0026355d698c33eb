/*
 * Fills the settings LazyColumn in a fixed order: header from the UI state, spacer, divider, one
 * row per settings item, an add-account row when showFooter is set, and a logout row last. The row
 * list is the state's settingsList with the training target item removed, unless filterByAccount
 * is set and the account type matches. All click rows share onSettingsClick.
 */
package app.settings.menu;

import java.util.List;
import java.util.Locale;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import jp.torretro.model.domain.account.AccountEntity;
import jp.torretro.model.domain.auth.StatusesEntity;
import jp.torretro.portal.model.type.SettingsType;

/** Builds the LazyColumn content of the settings menu. */
public final class SettingsMenuLazyContent implements Function1<LazyListScope, Unit> {
  /**
   * When false, the training target item is removed for every account; when true, the account type
   * decides.
   */
  public final /* synthetic */ boolean $filterByAccount;
  public final /* synthetic */ SettingsMenuViewModel.SettingsMenuUiState $uiState;
  public final /* synthetic */ boolean $showFooter;
  public final /* synthetic */ Function1 $onSettingsClick;

  public SettingsMenuLazyContent(SettingsMenuViewModel.SettingsMenuUiState value, boolean filterByAccount, boolean showFooter, Function1 onSettingsClick) {
    this.$uiState = value;
    this.$filterByAccount = filterByAccount;
    this.$showFooter = showFooter;
    this.$onSettingsClick = onSettingsClick;
  }

  @Override
  public Unit invoke(LazyListScope LazyColumn) {
    SettingsMenuViewModel.SettingsMenuUiState state = this.$uiState;
    Intrinsics.checkNotNullParameter(state, "$uiState");
    Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
    // The header reads the whole UI state captured here.
    SettingsMenuKt.HeaderContent headerContent = new SettingsMenuKt.HeaderContent(state);
    LazyColumn.item(null, null, new ComposableLambdaImpl(1835048068, true, headerContent));
    LazyColumn.item(null, null, SettingsMenuComposables.spacerItemLambda);
    LazyColumn.item(null, null, SettingsMenuComposables.dividerItemLambda);
    // minus returns new lists, so the state's own list is left as it was.
    List settings = state.settingsList;
    if (this.$filterByAccount) {
      AccountEntity accountEntity = state.accountEntity;
      String accountType = null;
      // A missing account or statuses leaves accountType null, which never matches, so the item is
      // removed.
      if (accountEntity != null) {
        StatusesEntity statuses = accountEntity.getStatusesEntity();
        if (statuses != null) {
          accountType = statuses.getAccountType();
        }
      }
      // Only students keep the training target item.
      String studentType = "STUDENT".toLowerCase(Locale.ROOT);
      if (!Intrinsics.areEqual(accountType, studentType)) {
        // minus drops only the first match; a list without the type comes back with the same
        // contents.
        settings = CollectionsKt.minus((Iterable) settings, SettingsType.TRAINING_TARGET_SETTINGS);
      }
    } else {
      settings = CollectionsKt.minus((Iterable) settings, SettingsType.TRAINING_TARGET_SETTINGS);
    }
    Function1 onClick = this.$onSettingsClick;
    // The row count comes from the filtered list, which also feeds the key getter and the row
    // content, so indices agree across all three.
    LazyColumn.items(settings.size(), new SettingsMenuKt.TypeListGetter(settings), new ComposableLambdaImpl(-1091073711, true, new SettingsMenuKt.SettingsSectionContent(settings, onClick)));

    if (this.$showFooter) {
      SettingsMenuKt.AddAccountContent addAccountContent = new SettingsMenuKt.AddAccountContent(onClick);
      // Placed after the settings rows and before logout.
      LazyColumn.item(null, null, new ComposableLambdaImpl(-47559649, true, addAccountContent));
    }
    SettingsMenuKt.LogoutContent logoutContent = new SettingsMenuKt.LogoutContent(onClick);
    // Added in every case, so logout is always the last item.
    LazyColumn.item(null, null, new ComposableLambdaImpl(-2135546755, true, logoutContent));
    return Unit.INSTANCE;
  }
}
