/*
 * A single Function1 class serves three callbacks, chosen by kind. Kind 0 forwards a
 * NotificationSettingsEntity to the Function1 held in target, and kind 1 forwards an AccountEntity
 * the same way. Any other kind uses target as ImageOptions to set a semantics content description
 * and role on the receiver. Every branch returns Unit.INSTANCE.
 */
package app.settings.notification;

import semantics.SemanticsProperties;
import semantics.SemanticsPropertyReceiver;
import imaging.ImageOptions;
import functions.Function1;
import kotlincore.Unit;
import app.kotlin.internal.KotlinIntrinsics;
import jp.torretro.model.domain.account.AccountEntity;
import jp.torretro.model.domain.settings.NotificationSettingsEntity;

public final class DispatchingLambda implements Function1 {

  /**
   * Picks the branch, and target must match it: a Function1 or null for 0 and 1, and ImageOptions
   * for any other value, or the cast throws ClassCastException.
   */
  public final int kind;

  public final Object target;

  public DispatchingLambda(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public Object invoke(Object it) {
    switch(kind) {
      case 0:
        {
          NotificationSettingsEntity entity;
          entity = ((NotificationSettingsEntity) it);
          KotlinIntrinsics.checkNotNullParameter(entity, "it");
          Function1 callback;
          callback = ((Function1) target);
          // With a null callback the argument is still null-checked and then dropped.
          if (callback != null) {
            callback.invoke(entity);
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          AccountEntity account;
          account = ((AccountEntity) (it));
          KotlinIntrinsics.checkNotNullParameter(account, "it");
          Function1 callback;
          callback = ((Function1) target);
          if (callback != null) {
            callback.invoke(account);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          ImageOptions imageOptions = (ImageOptions) target;
          SemanticsPropertyReceiver receiver;
          receiver = ((SemanticsPropertyReceiver) (it));
          KotlinIntrinsics.checkNotNullParameter(imageOptions, "$imageOptions");
          KotlinIntrinsics.checkNotNullParameter(receiver, "$this$semantics");
          SemanticsProperties.setContentDescription(receiver, imageOptions.contentDescription);
          SemanticsProperties.setRole(receiver, 5);
          return Unit.INSTANCE;
        }
    }
  }
}
