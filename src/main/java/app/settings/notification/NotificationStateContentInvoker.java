/*
 * Function2 that runs SettingsScreenContent again with the captured state and callbacks. The
 * Composer comes from the first argument, and the second argument, an Integer, is unboxed and not
 * used.
 */
package app.settings.notification;

import runtime.Composer;
import functions.Function1;
import functions.Function2;
import compose.ComposeUtils;
import kotlincore.Unit;

public final class NotificationStateContentInvoker implements Function2 {
  public final NotificationSettingsViewModel.UiState uiState;

  public final Function1 onAccountClick;

  public final Function1 onItemChange;

  public final int changedFlags;

  public final int defaultFlags;

  public NotificationStateContentInvoker(NotificationSettingsViewModel.UiState uiState, Function1 onAccountClick, Function1 onItemChange, int changedFlags, int defaultFlags) {
    this.uiState = uiState;
    this.onAccountClick = onAccountClick;
    this.onItemChange = onItemChange;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  public Object invoke(Object v1, Object v2) {
    ((Number)(((Integer) v2))).intValue();
    // changedFlags gets bit 0 set and passes through updateChangedFlags, while defaultFlags is
    // passed on unchanged.
    NotificationSettingsScreenKt.SettingsScreenContent(uiState, onAccountClick, onItemChange, ((Composer) v1), ComposeUtils.updateChangedFlags(changedFlags | 0x1), defaultFlags);
    return Unit.INSTANCE;
  }
}
