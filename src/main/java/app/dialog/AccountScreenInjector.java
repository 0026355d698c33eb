/*
 * Declares a single injection entry point that receives an AccountDialog.
 */
package app.dialog;

/**
 * Injection器
 */
public interface AccountScreenInjector {

    void injectAccount(AccountDialog dialog);
}
