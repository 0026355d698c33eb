/*
 * Compose restart function that reruns MeasurementContent with its captured UI state, enabled flag
 * and action when the composer asks this scope to recompose. The changed argument passed in is
 * unboxed and then ignored.
 */
package app.stopwatch.measurement;

import composition.ComposeUtils;
import functions.Action;
import functions.ComposeContentFunction;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewsKt;
import result.EmptyResult;
import runtime.ComposerHandle;

public final class MeasurementScreenUpdateAlt implements ComposeContentFunction {
   public final StopwatchMeasurementViewModel.MeasurementUiState uiState;
   public final boolean enabled;
   public final Action onAction;
   public final int changedBits;
   public final int changedFlags;

   public MeasurementScreenUpdateAlt(StopwatchMeasurementViewModel.MeasurementUiState uiState, boolean enabled, Action onAction, int changedBits, int changedFlags) {
      super();
      this.uiState = uiState;
      this.enabled = enabled;
      this.onAction = onAction;
      this.changedBits = changedBits;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // The lowest bit is forced on before updateChangedFlags, so changedBits 2 goes in as 3,
      // while changedFlags is passed through as captured.
      StopwatchMeasurementViewsKt.MeasurementContent(this.uiState, this.enabled, this.onAction, (ComposerHandle)composer, ComposeUtils.updateChangedFlags(this.changedBits | 1), this.changedFlags);
      return EmptyResult.INSTANCE;
   }
}
