/*
 * Single-method contract that receives a SimpleConfirmDialog instance.
 */
package app.dialog;

public interface LoginHandler {
    void handle(SimpleConfirmDialog simpleConfirmDialog);
}
