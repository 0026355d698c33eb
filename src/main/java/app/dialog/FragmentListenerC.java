/*
 * Single-method callback contract that receives a MeasurementTimeDialog instance.
 */
package app.dialog;

public interface FragmentListenerC {
    void onEvent(MeasurementTimeDialog fragment);
}
