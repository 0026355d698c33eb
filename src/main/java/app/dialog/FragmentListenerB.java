/*
 * Single-method callback contract that receives a ConfirmDialog instance.
 */
package app.dialog;

public interface FragmentListenerB {
    void onEvent(ConfirmDialog fragment);
}
