/*
 * Zero-argument click action that passes its captured learning subject to the captured click
 * callback, so a row can hand its own entity to a shared handler.
 */
package app.stopwatch.learningsubject;

import jp.torretro.model.domain.stopwatch.LearningSubjectEntity;

import function.Function0;
import function.Function1;

import core.Unit;

public final class LearningSubjectItemClickAction implements Function0 {
    public final Function1<? super LearningSubjectEntity, Unit> onClick;
    public final LearningSubjectEntity item;

    @Override
    public final Object invoke() {
        Function1<? super LearningSubjectEntity, Unit> onClick = this.onClick;
        LearningSubjectEntity item = this.item;
        // Neither field is checked here, so a null onClick throws NullPointerException.
        onClick.invoke(item);
        return Unit.INSTANCE;
    }

    public LearningSubjectItemClickAction(Function1<? super LearningSubjectEntity, Unit> function1, LearningSubjectEntity learningSubjectEntity) {
        this.onClick = function1;
        this.item = learningSubjectEntity;
    }
}
