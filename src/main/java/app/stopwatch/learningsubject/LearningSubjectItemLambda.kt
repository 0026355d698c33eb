/*
 * Renders one row of the learning-subject list. It takes the entity at the given index, shows it
 * with LearningSubjectItem using a cached SelectSubjectAction around onSelect, and draws a divider
 * after it. The list must hold LearningSubjectEntity values, and the index must be in range, or
 * the cast or lookup throws.
 */
package app.stopwatch.learningsubject

import Q.T_2
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectItem
import jp.torretro.portal.presentation.stopwatch.learningsubject.SelectSubjectAction

class LearningSubjectItemLambda(
    @JvmField val learningSubjects: List<*>,
    @JvmField val onSelect: (LearningSubjectEntity) -> Unit
) : d9.m_2(4), (G.b_2, Int, T.h_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: G.b_2, index: Int, composer: T.h_2, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.H(scope)) 4 else 2) or changed
        }
        // The scope check (4 or 2) and the index check (32 or 16) are merged into dirty. Masked
        // with 0x2db, the result must equal 146 for composer.r() to be consulted; for example, 2
        // or 16 or 128 gives 146.
        if (((if ((changed and 0x70) == 0) dirty or (if (composer.h(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.r()) {
            composer.v()
        } else {
            val entity = learningSubjects[index] as LearningSubjectEntity
            composer.e(-99761750)
            composer.e(-2081427203)
            val onSelect = this.onSelect
            val selectChanged = composer.H(onSelect)
            var action = composer.f()
            if (selectChanged || action === T.h_2.a_2.a) {
                action = SelectSubjectAction(onSelect)
                composer.z(action)
            }
            val onClick = action as (LearningSubjectEntity) -> Unit
            composer.F()
            LearningSubjectItem(entity, onClick, composer, 8)
            T_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
            composer.F()
        }
    }
}
