/*
 * Single-method callback contract that receives a SimpleMessageDialog instance.
 */
package app.dialog;

public interface FragmentListenerD {
    void onEvent(SimpleMessageDialog fragment);
}
