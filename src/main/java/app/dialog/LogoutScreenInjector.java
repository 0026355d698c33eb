/*
 * Declares a single injection entry point that receives a SimpleConfirmDialog2.
 */
package app.dialog;

/**
 * Injection器
 */
public interface LogoutScreenInjector {

    void injectLogout(SimpleConfirmDialog2 dialog);
}
