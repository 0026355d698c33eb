/*
 * Single-method contract that receives a MultiAccountActivateDialog instance.
 */
package app.dialog;

public interface ResultHandler {
    void handle(MultiAccountActivateDialog multiAccountActivateDialog);
}
