/*
 * Declares the hook HiltFragment calls once, on first attach, with a
 * StopwatchCommentInputFragment.
 */
package stopwatch.comment.ui;

import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputFragment;

public interface StopwatchCommentCallback {
    void onCommentCallback(StopwatchCommentInputFragment fragment);
}
