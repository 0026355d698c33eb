/*
 * Single-method contract that receives a NotificationPermissionDialog instance.
 */
package app.dialog;

public interface CallbackHandler {
    void handle(NotificationPermissionDialog notificationPermissionDialog);
}
