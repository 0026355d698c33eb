/*
 * Compose restart function that redraws StopwatchCircle with the captured stopwatch state,
 * modifier, weight and action when this scope is recomposed. The changed argument is unboxed but
 * unused, and only the captured changedFlags decide how the call is flagged.
 */
package app.stopwatch.measurement;

import composition.ComposeUtils;
import functions.Action;
import functions.ComposeContentFunction;
import app.kotlin.internal.KotlinIntrinsics;
import jp.torretro.model.domain.stopwatch.StopwatchEntity;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewsKt;
import result.EmptyResult;
import runtime.ComposerHandle;
import ui.ViewModifier;

public final class MeasurementStateContent implements ComposeContentFunction {
   public final StopwatchEntity.State state;
   public final ViewModifier modifier;
   public final float weight;
   public final Action onAction;
   public final int changedFlags;

   public MeasurementStateContent(StopwatchEntity.State state, ViewModifier modifier, float weight, Action onAction, int changedFlags) {
      super();
      this.state = state;
      this.modifier = modifier;
      this.weight = weight;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      StopwatchEntity.State state = this.state;
      // State and modifier are checked for null before drawing; a null here throws instead of
      // reaching StopwatchCircle.
      KotlinIntrinsics.checkNotNullParameter(state, "$state");
      ViewModifier modifier = this.modifier;
      KotlinIntrinsics.checkNotNullParameter(modifier, "$modifier");
      // Only one flags value is passed, with its lowest bit set, e.g. changedFlags 8 becomes 9
      // before updateChangedFlags.
      StopwatchMeasurementViewsKt.StopwatchCircle(state, modifier, this.weight, this.onAction, (ComposerHandle)composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
      return EmptyResult.INSTANCE;
   }
}
