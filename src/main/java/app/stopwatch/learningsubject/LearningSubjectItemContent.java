/*
 * Composable content function with two uses chosen by classId. Case 0 renders one learning subject
 * row from an entity and its click callback. The default case renders the measurement screen from
 * a measurement view model and a main view model.
 */
package app.stopwatch.learningsubject;

import jp.torretro.model.domain.stopwatch.LearningSubjectEntity;
import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectContent;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel;
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewsKt;
import jp.torretro.portal.presentation.MainViewModel;

import common.ComposeUtils;

import composeruntime.Composer;

import core.Unit;

import function.ComposeContentFunction;
import function.Function1;

public final class LearningSubjectItemContent implements ComposeContentFunction {
    public final int classId;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Mind the argument order: the first int is the change flags and the second is classId. A call
     * such as (item, 6, 0, onClick) renders a row with flags 6.
     */
    public LearningSubjectItemContent(Object obj, int i, int i2, Object obj2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        switch (this.classId) {
            case 0:
                LearningSubjectEntity item = (LearningSubjectEntity) this.first;
                Function1 onClick = (Function1) this.second;
                // Flags reach updateChangedFlags with bit 0 set, so 6 becomes 7.
                LearningSubjectContent.LearningSubjectRow(item, onClick, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                StopwatchMeasurementViewModel stopwatchMeasurementViewModel = (StopwatchMeasurementViewModel) this.first;
                MainViewModel mainViewModel = (MainViewModel) this.second;
                StopwatchMeasurementViewsKt.MeasurementScreen(stopwatchMeasurementViewModel, mainViewModel, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
