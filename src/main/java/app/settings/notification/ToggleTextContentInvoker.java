/*
 * Function2 that runs SectionTitle again with the captured main and sub text, taking the Composer
 * from its first argument.
 */
package app.settings.notification;

import runtime.Composer;
import functions.Function2;
import compose.ComposeUtils;
import kotlincore.Unit;

public final class ToggleTextContentInvoker implements Function2 {
  public final String mainText;

  public final String subText;

  public final int changedFlags;

  public final int defaultFlags;

  public ToggleTextContentInvoker(String mainText, String subText, int changedFlags, int defaultFlags) {
    this.mainText = mainText;
    this.subText = subText;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  public Object invoke(Object v1, Object v2) {
    ((Number)(((Integer) v2))).intValue();
    // Bit 0 is set in changedFlags before updateChangedFlags, and defaultFlags is forwarded
    // unchanged.
    NotificationSettingsScreenKt.SectionTitle(mainText, subText, ((Composer) v1), ComposeUtils.updateChangedFlags(changedFlags | 0x1), defaultFlags);
    return Unit.INSTANCE;
  }
}
