/*
 * Fills a lazy list from the settings UiState. It adds an account header and an account row when
 * accountEntity is non-null, then a notification header and one row per entry when the settings
 * list is non-empty. Each section is skipped on its own condition, so an empty state produces an
 * empty list.
 */
package app.settings.notification;

import lazy.LazyListScope;
import lambdas.ComposableLambda;

import java.util.Collection;
import java.util.List;

import functions.Function1;
import jp.torretro.model.domain.account.AccountEntity;
import jp.torretro.model.domain.settings.NotificationSettingsEntity;
import kotlincore.Unit;

public final class NotificationListContent implements Function1 {
  public final NotificationSettingsViewModel.UiState uiState;

  public final Function1 onAccountClick;

  public final Function1 onItemChange;

  public NotificationListContent(NotificationSettingsViewModel.UiState uiState, Function1 onAccountClick, Function1 onItemChange) {
    this.uiState = uiState;
    this.onAccountClick = onAccountClick;
    this.onItemChange = onItemChange;
  }

  public Object invoke(Object receiver) {
    AccountEntity accountEntity;
    LazyListScope scope;
    scope = (LazyListScope) receiver;
      accountEntity = uiState.accountEntity;
    if ((accountEntity) != null) {
      scope.item(null, null, SettingsLambdas.accountSectionHeader);
      scope.item(null, null, new ComposableLambda(656415425, true, new SettingsItemContent(onAccountClick, accountEntity)));
    }
      List<NotificationSettingsEntity> notificationSettingsList = uiState.notificationSettingsList;
    if ((!(((Collection) (notificationSettingsList)).isEmpty()))) {
      scope.item(null, null, SettingsLambdas.notificationSectionHeader);
      // The row count equals the list size, and the same list goes to both IndexLookup and
      // SettingsListItems, which also gets onItemChange.
      scope.items(notificationSettingsList.size(),new IndexLookup(notificationSettingsList),new ComposableLambda(-1091073711, true, new SettingsListItems(notificationSettingsList, onItemChange)));
    }
    return Unit.INSTANCE;
  }
}
