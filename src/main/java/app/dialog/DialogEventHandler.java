/*
 * Single-method contract that receives a ForceLogoutDialog instance.
 */
package app.dialog;

public interface DialogEventHandler {
    void handle(ForceLogoutDialog forceLogoutDialog);
}
