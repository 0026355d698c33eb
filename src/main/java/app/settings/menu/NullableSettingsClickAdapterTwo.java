package app.settings.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import jp.torretro.portal.model.type.SettingsType;

/**
 * Forwards the clicked item to the wrapped callback if one is set.
 */
public final class NullableSettingsClickAdapterTwo implements Function1<SettingsType, Unit> {
  public final /* synthetic */ Function1 value;

  public NullableSettingsClickAdapterTwo(Function1 value) {
    this.value = value;
  }

  @Override
  public Unit invoke(SettingsType it) {
    Intrinsics.checkNotNullParameter(it, "it");
    Function1 function1 = this.value;
    // When no callback is set, nothing runs. The item must still be non-null or
    // checkNotNullParameter throws.
    if (function1 != null) {
      function1.invoke(it);
    }
    return Unit.INSTANCE;
  }
}
