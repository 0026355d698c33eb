/*
 * Declares a single injection entry point that receives a PortalErrorDialog.
 */
package app.dialog;

/**
 * Injection器
 */
public interface AuthDialogInjector {

    void injectAuthDialog(PortalErrorDialog dialog);
}
