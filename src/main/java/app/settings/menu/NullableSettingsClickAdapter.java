package app.settings.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import jp.torretro.portal.model.type.SettingsType;

/**
 * Forwards the clicked item to the wrapped callback if one is set.
 */
public final class NullableSettingsClickAdapter implements Function1<SettingsType, Unit> {
  public final /* synthetic */ Function1 value;

  public NullableSettingsClickAdapter(Function1 value) {
    this.value = value;
  }

  @Override
  public Unit invoke(SettingsType it) {
    Intrinsics.checkNotNullParameter(it, "it");
    Function1 function1 = this.value;
    // A null callback turns the click into a no-op, but a null item still throws in
    // checkNotNullParameter.
    if (function1 != null) {
      function1.invoke(it);
    }
    return Unit.INSTANCE;
  }
}
