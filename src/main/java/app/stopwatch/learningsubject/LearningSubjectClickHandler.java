/*
 * Two single-argument callbacks sit behind one Function1, chosen by classId. Case 0 handles a
 * tapped learning subject: it logs the selection with the subject's name, packs the entity into
 * measurement fragment arguments, and launches a coroutine with that Bundle in the view model's
 * scope. The default case forwards a string to an optional captured callback.
 */
package app.stopwatch.learningsubject;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import java.util.HashMap;

import function.Function1;

import jp.torretro.model.domain.stopwatch.LearningSubjectEntity;
import jp.torretro.portal.model.type.Event;
import jp.torretro.portal.model.type.Label;
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel;

import app.stopwatch.measurement.StopwatchMeasurementFragmentArgs;

import core.Pair;
import core.Unit;

import coroutines.CoroutineBuilders;

public final class LearningSubjectClickHandler implements Function1 {
    public final int classId;
    public final Object captured;

    public LearningSubjectClickHandler(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                LearningSubjectEntity entity = (LearningSubjectEntity) obj;
                StopwatchLearningSubjectViewModel stopwatchLearningSubjectViewModel = (StopwatchLearningSubjectViewModel) this.captured;
                // The selection event is logged before the argument Bundle is built or the
                // coroutine is launched.
                stopwatchLearningSubjectViewModel.analyticsTracker.logEvent(Event.STOPWATCH_LEARNING_SUBJECT_SELECT, new Pair<>(Label.STOPWATCH_LEARNING_SUBJECT_NAME.getLabelName(), entity.getName()));
                // Holds the single learning_subject_entity entry that
                // StopwatchMeasurementFragmentArgs turns into the Bundle.
                HashMap map = new HashMap<>();
                map.put("learning_subject_entity", entity);
                Bundle bundle = new StopwatchMeasurementFragmentArgs(map).toBundle();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(stopwatchLearningSubjectViewModel), null, null, new MenuSelectCoroutine(stopwatchLearningSubjectViewModel, bundle, null), 3);
                return Unit.INSTANCE;
            default:
                String text = (String) obj;
                Function1 function1 = (Function1) this.captured;
                // When the callback is null, the text is dropped.
                if (function1 != null) {
                    function1.invoke(text);
                }
                return Unit.INSTANCE;
        }
    }
}
