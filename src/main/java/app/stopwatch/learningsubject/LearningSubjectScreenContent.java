/*
 * Composable content function that renders the learning subject route for the captured view model,
 * passing the stored change flags with the lowest bit set.
 */
package app.stopwatch.learningsubject;

import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectContent;
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel;

import common.ComposeUtils;

import composeruntime.Composer;

import core.Unit;

import function.ComposeContentFunction;

public final class LearningSubjectScreenContent implements ComposeContentFunction {
    public final int changed;
    public final StopwatchLearningSubjectViewModel stopwatchLearningSubjectViewModel;

    public LearningSubjectScreenContent(StopwatchLearningSubjectViewModel stopwatchLearningSubjectViewModel, int changed) {
        this.stopwatchLearningSubjectViewModel = stopwatchLearningSubjectViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        StopwatchLearningSubjectViewModel stopwatchLearningSubjectViewModel = this.stopwatchLearningSubjectViewModel;
        LearningSubjectContent.LearningSubjectRoute(stopwatchLearningSubjectViewModel, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
