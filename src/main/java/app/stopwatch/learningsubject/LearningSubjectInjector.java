package app.stopwatch.learningsubject;

import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectFragment;

/**
 * Member injector for the learning subject fragment.
 */
public interface LearningSubjectInjector {

    /**
     * Injects the members of the given fragment.
     * @param fragment The fragment for injection.
     */
    void inject(StopwatchLearningSubjectFragment fragment);
}
