/*
 * Kind 0 shows a ConfirmDialog whose action is StopwatchActionLambda kind 0, which cancels the
 * fragment's registration. Any other kind calls a captured c9.a_2 when it is non-null. Both return
 * O8.l.a.
 */
package stopwatch.comment.ui;

import app.dialog.ConfirmDialog;

import dialog.AlertDialogFragment;

import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;

public final class StopwatchShowDialogLambda implements c9.a_2 {
    public final int kind;
    public final Object captured;

    public StopwatchShowDialogLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object b() {
        Object captured = this.captured;
        switch (this.kind) {
            case 0:
                StopwatchCommentInputFragment fragment = (StopwatchCommentInputFragment) captured;
                d9.l.f(fragment, "this$0");
                AlertDialogFragment confirmDialog = new ConfirmDialog(new StopwatchActionLambda(fragment, 0));
                Y1.x_2 fragmentManager = fragment.activityFragmentManager;
                // activityFragmentManager must be set before this runs. When it is null, d9.l.l is
                // called with the field name, and if that returns, throw null raises a
                // NullPointerException.
                if (fragmentManager == null) {
                    d9.l.l("activityFragmentManager");
                    throw null;
                }
                confirmDialog.k0(fragmentManager, "Z0");
                return O8.l.a;
            default:
                c9.a_2 function0 = (c9.a_2) captured;
                if (function0 != null) {
                    function0.b();
                }
                return O8.l.a;
        }
    }
}
