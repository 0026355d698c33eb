/*
 * Composable content function that, when invoked with a Composer, renders the empty-list message
 * using the captured modifier.
 */
package app.stopwatch.learningsubject;

import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectContent;

import common.ComposeUtils;

import composeruntime.Composer;

import core.Unit;

import function.ComposeContentFunction;

import modifier.Modifier;

public final class LearningSubjectModifierContent implements ComposeContentFunction {
    public final int changed;
    public final Modifier modifier;

    public LearningSubjectModifierContent(Modifier modifier, int i) {
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        Modifier modifier = this.modifier;
        // The change flags go through updateChangedFlags with the lowest bit set, so 0 becomes 1.
        LearningSubjectContent.EmptyMessage(modifier, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
