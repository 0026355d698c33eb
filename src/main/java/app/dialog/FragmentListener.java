/*
 * Single-method callback contract that receives a PermissionRequestDialog instance.
 */
package app.dialog;

public interface FragmentListener {
    void onEvent(PermissionRequestDialog fragment);
}
