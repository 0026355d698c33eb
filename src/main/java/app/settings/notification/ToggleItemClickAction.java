/*
 * Click action for a settings row. When the item is enabled it flips checkedState; then, if
 * onChange is set, it writes the new value into the item and passes the item to onChange. Clicks
 * on disabled items change nothing.
 */
package app.settings.notification;

import runtime.MutableState;
import functions.Function0;
import functions.Function1;
import kotlincore.Unit;
import jp.torretro.model.domain.settings.NotificationSettingsEntity;

public final class ToggleItemClickAction implements Function0 {
  public final NotificationSettingsEntity item;

  public final MutableState checkedState;

  public final Function1 onChange;

  public ToggleItemClickAction(MutableState checkedState, Function1 onChange, NotificationSettingsEntity item) {
    this.item = item;
    this.checkedState = checkedState;
    this.onChange = onChange;
  }

  public Object invoke() {
    if ((item.getEnabled())) {
      // Inverts the stored value, for example true becomes false, so each click toggles it.
      checkedState.setValue((!((boolean)(checkedState.getValue()))));
      if ((onChange) != null) {
        item.setReceiveNotification(((Boolean) checkedState.getValue()));
        onChange.invoke(item);
      }
    }
    return Unit.INSTANCE;
  }
}
