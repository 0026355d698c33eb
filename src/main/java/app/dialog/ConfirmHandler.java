/*
 * Single-method contract that receives a ReleaseNoticeDialog instance.
 */
package app.dialog;

public interface ConfirmHandler {
    void handle(ReleaseNoticeDialog releaseNoticeDialog);
}
