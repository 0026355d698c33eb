/*
 * Handles a toggle's new Boolean value by storing it in checkedState. Only when onChange is
 * non-null does it copy that state into the item's receiveNotification and report the item.
 */
package app.settings.notification;

import runtime.MutableState;
import functions.Function1;
import kotlincore.Unit;
import jp.torretro.model.domain.settings.NotificationSettingsEntity;

public final class ToggleChangeHandler implements Function1 {
  public final MutableState checkedState;

  public final Function1 onChange;

  public final NotificationSettingsEntity item;

  public ToggleChangeHandler(MutableState checkedState, Function1 onChange, NotificationSettingsEntity item) {
    this.checkedState = checkedState;
    this.onChange = onChange;
    this.item = item;
  }

  public Object invoke(Object it) {
    checkedState.setValue((((boolean)(((Boolean) it)))));
    if ((onChange) != null) {
      // Reading the value back from checkedState keeps the entity equal to what the UI state
      // holds.
      item.setReceiveNotification(((Boolean) checkedState.getValue()));
      onChange.invoke(item);
    }
   return Unit.INSTANCE;
  }
}
