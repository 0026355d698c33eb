/*
 * Function2 that runs NotificationSettingRow again for the captured item and onChange callback.
 * The Composer comes from the first argument, and the Integer second argument is unboxed and not
 * used.
 */
package app.settings.notification;

import runtime.Composer;
import functions.Function1;
import functions.Function2;
import compose.ComposeUtils;
import kotlincore.Unit;
import jp.torretro.model.domain.settings.NotificationSettingsEntity;

public final class ToggleItemContentInvoker implements Function2 {
  public final NotificationSettingsEntity item;

  public final Function1 onChange;

  public final int changedFlags;

  public final int defaultFlags;

  public ToggleItemContentInvoker(NotificationSettingsEntity item, Function1 onChange, int changedFlags, int defaultFlags) {
    this.item = item;
    this.onChange = onChange;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  public Object invoke(Object v1, Object v2) {
    ((Number)(((Integer) v2))).intValue();
    // changedFlags gets bit 0 set and goes through updateChangedFlags; defaultFlags is passed as
    // stored.
    NotificationSettingsScreenKt.NotificationSettingRow(item, onChange, ((Composer) v1), ComposeUtils.updateChangedFlags(changedFlags | 0x1), defaultFlags);
    return Unit.INSTANCE;
  }
}
