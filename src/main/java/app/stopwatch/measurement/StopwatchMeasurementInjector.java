/*
 * Hilt component contract that injects a StopwatchMeasurementFragment's dependencies.
 */
package app.stopwatch.measurement;

import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementFragment;

public interface StopwatchMeasurementInjector {
   void inject(StopwatchMeasurementFragment fragment);
}
