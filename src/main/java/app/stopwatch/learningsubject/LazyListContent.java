/*
 * Fills the lazy column for the learning subject list. It adds a header item with padding, then a
 * fixed shared item, then one row per entity in the UI state's menu list. Each row is rendered by
 * LearningSubjectItemLambda with the click callback, and DispatchLambda over the same list is
 * passed to items alongside the row count.
 */
package app.stopwatch.learningsubject;

import lazylist.LazyListScope;

import java.util.List;

import jp.torretro.model.domain.stopwatch.LearningSubjectEntity;
import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectListHeader;
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel;

import composelambda.ComposableLambda;

import function.Function1;

import modifier.Modifier;

import app.theme.SpacingDimens;

import core.Unit;

public final class LazyListContent implements Function1 {
    public final Function1<? super LearningSubjectEntity, Unit> onClick;
    public final StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState uiState;

    public LazyListContent(StopwatchLearningSubjectViewModel.StopwatchLearningSubjectUiState stopwatchLearningSubjectUiState, Function1<? super LearningSubjectEntity, Unit> function1) {
        this.uiState = stopwatchLearningSubjectUiState;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyColumn = (LazyListScope) obj;
        Modifier.Companion companion = Modifier.Companion.INSTANCE;
        // The same spacing value fills two arguments of d_2.i; the other two are 0.
        float f = SpacingDimens.defaultSpacing;
        Modifier s = androidx.compose.foundation.layout.d_2.i(companion, 0.0f, f, 0.0f, f, 5).then(androidx.compose.foundation.layout.e_2.a);
        LearningSubjectListHeader listHeader = new LearningSubjectListHeader(s);
        // Added first, so the header always comes before the fixed item and the rows.
        lazyColumn.item(null, null, new ComposableLambda(1846918137, true, listHeader));
        lazyColumn.item(null, null, LearningSubjectSingletons.fixedItem);
        // An empty list yields zero rows, but the header and the fixed item are still added.
        List<LearningSubjectEntity> list = this.uiState.learningSubjectMenuItemList;
        int size = list.size();
        DispatchLambda dispatchLambda = new DispatchLambda(list, 0);
        LearningSubjectItemLambda learningSubjectItemLambda = new LearningSubjectItemLambda(list, this.onClick);
        lazyColumn.items(size, dispatchLambda, new ComposableLambda(-1091073711, true, learningSubjectItemLambda));
        return Unit.INSTANCE;
    }
}
