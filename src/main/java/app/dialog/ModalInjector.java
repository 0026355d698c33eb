/*
 * Declares a single injection entry point that receives a NotificationPermissionDialog2.
 */
package app.dialog;

/**
 * Injection器
 */
public interface ModalInjector {

    void injectModal(NotificationPermissionDialog2 dialog);
}
