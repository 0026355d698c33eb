/*
 * Receives a UrlConfirmDialog; BaseInjectablePanelFragment calls it once during attach.
 */
package app.dialog;

public interface ActivityEventHandler {
    void handle(UrlConfirmDialog urlConfirmDialog);
}
