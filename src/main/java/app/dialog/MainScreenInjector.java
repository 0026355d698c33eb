/*
 * Declares a single injection entry point that receives a ConfirmDialog2.
 */
package app.dialog;

/**
 * Injection器
 */
public interface MainScreenInjector {

    void injectMain(ConfirmDialog2 dialog);
}
