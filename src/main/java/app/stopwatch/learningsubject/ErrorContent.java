/*
 * Composable content function that, when invoked with a Composer, renders
 * LearningSubjectContent.ErrorContent from the captured error data and retry callback.
 */
package app.stopwatch.learningsubject;

import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectContent;

import common.ComposeUtils;

import composeruntime.Composer;

import core.Unit;

import function.ComposeContentFunction;
import function.Function0;

import app.tracking.ErrorMessageMapper;

public final class ErrorContent implements ComposeContentFunction {
    /**
     * Change flags from the call site. invoke passes them to updateChangedFlags with the lowest
     * bit set, so 4 becomes 5.
     */
    public final int changed;
    public final ErrorMessageMapper.ErrorData errorData;
    public final Function0<Unit> onRetryClick;

    public ErrorContent(ErrorMessageMapper.ErrorData errorData, Function0<Unit> function0, int i) {
        this.errorData = errorData;
        this.onRetryClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        ErrorMessageMapper.ErrorData errorData = this.errorData;
        Function0<Unit> onRetryClick = this.onRetryClick;
        LearningSubjectContent.ErrorContent(errorData, onRetryClick, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
