/*
 * Recomposition callback that runs NotificationSettingsScreen again with the stored view model and
 * the Composer it receives.
 */
package app.settings.notification;

import runtime.Composer;
import functions.Function2;
import compose.ComposeUtils;
import kotlincore.Unit;

public final class NotificationScreenInvoker implements Function2 {
  public final NotificationSettingsViewModel viewModel;

  public final int flags;

  public NotificationScreenInvoker(NotificationSettingsViewModel viewModel, int flags) {
    this.viewModel = viewModel;
    this.flags = flags;
  }

  public Object invoke(Object v1, Object v2) {
    ((Number)(((Integer) v2))).intValue();
    // Bit 0 of the stored flags is set before updateChangedFlags derives the flags for this call.
    NotificationSettingsScreenKt.NotificationSettingsScreen(viewModel, ((Composer) v1), ComposeUtils.updateChangedFlags(flags | 0x1));
    return Unit.INSTANCE;
  }
}
