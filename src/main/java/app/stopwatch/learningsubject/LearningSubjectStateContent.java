/*
 * Composable content function that renders the learning subject body from a UI state, a subject
 * click callback and a retry callback, forwarding both the change flags and the default flags.
 */
package app.stopwatch.learningsubject;

import jp.torretro.model.domain.stopwatch.LearningSubjectEntity;
import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectContent;
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel;

import common.ComposeUtils;

import composeruntime.Composer;

import core.Unit;

import function.ComposeContentFunction;
import function.Function0;
import function.Function1;

public final class LearningSubjectStateContent implements ComposeContentFunction {
    public final int changed;
    /**
     * Default-argument bitmask, forwarded unchanged, unlike changed, which gets its lowest bit
     * set.
     */
    public final int defaults;
    public final Function1<? super LearningSubjectEntity, Unit> onClick;
    public final Function0<Unit> onRetryClick;
    public final StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState uiState;

    public LearningSubjectStateContent(StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState stopwatchLearningSubjectUiState, Function1<? super LearningSubjectEntity, Unit> function1, Function0<Unit> function0, int i, int i2) {
        this.uiState = stopwatchLearningSubjectUiState;
        this.onClick = function1;
        this.onRetryClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState stopwatchLearningSubjectUiState = this.uiState;
        // For example, changed 2 and defaults 4 reach LearningSubjectBody as updateChangedFlags(3)
        // and 4.
        LearningSubjectContent.LearningSubjectBody(stopwatchLearningSubjectUiState, this.onClick, this.onRetryClick, composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
