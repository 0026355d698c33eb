/*
 * Single-method contract that receives a HomeUserDialog instance.
 */
package app.dialog;

public interface FragmentHandler {
    void handle(HomeUserDialog homeUserDialog);
}
