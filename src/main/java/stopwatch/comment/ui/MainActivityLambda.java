/*
 * Runs one of two captured actions from b(). Kind 0 calls cancelRegistration on a
 * StopwatchCommentInputFragment, and any other kind sends PortalEvent.Dismiss to the
 * ToolbarViewModel read from a PortalMainActivity's portalViewModel. Both return O8.l.a.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.PortalEvent;
import jp.torretro.portal.presentation.PortalMainActivity;
import jp.torretro.portal.presentation.ToolbarViewModel;
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;

public final class MainActivityLambda implements c9.a_2 {
    public final int kind;
    public final Object captured;

    public MainActivityLambda(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                StopwatchCommentInputFragment fragment = (StopwatchCommentInputFragment) this.captured;
                d9.l.f(fragment, "this$0");
                fragment.cancelRegistration();
                return O8.l.a;
            default:
                // The captured object must be a PortalMainActivity whose portalViewModel value is
                // a ToolbarViewModel, or the casts throw.
                PortalMainActivity activity = (PortalMainActivity) this.captured;
                d9.l.f(activity, "this$0");
                ((ToolbarViewModel) activity.portalViewModel.getValue()).onEvent(PortalEvent.Dismiss.INSTANCE);
                return O8.l.a;
        }
    }
}
