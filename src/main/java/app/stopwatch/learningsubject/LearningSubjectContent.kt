/*
 * A composable body that places a header, then a divider constrained by EndConstraints built from
 * the header's reference, then ErrorContent. ErrorContent receives errorDialog, padding, and
 * onRetry wrapped in UnitActionWrapper. Both the constraint object and the click wrapper are held
 * in composer slots, so repeated calls reuse them.
 */
package app.stopwatch.learningsubject

import Q.T_2
import app.portal.ErrorContent
import app.tracking.ErrorMessageMapper
import b1.k_2
import jp.torretro.portal.presentation.stopwatch.learningsubject.EndConstraints
import jp.torretro.portal.presentation.stopwatch.learningsubject.LearningSubjectHeader
import jp.torretro.portal.presentation.stopwatch.learningsubject.SubjectConstraints
import jp.torretro.portal.presentation.stopwatch.learningsubject.UnitActionWrapper

class LearningSubjectContent(
    @JvmField val scope: k_2,
    @JvmField val onContentChanged: () -> Any?,
    @JvmField val errorDialog: ErrorMessageMapper.ErrorDialog?,
    @JvmField val padding: Float,
    @JvmField val onRetry: () -> Any?
) : d9.m_2(2), (T.h_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: T.h_2, changed: Int) {
        // The check passes only when bit 1 is set and bits 0 and 3 are clear. For example, changed
        // = 2 passes, while 3 or 10 fail; only on a pass is composer.r() consulted.
        if (((changed and 0xb) xor 2) == 0 && composer.r()) {
            composer.v()
        } else {
            val layoutScope = scope
            layoutScope.d()
            // Every composer.e call here is followed by a matching composer.F call. The F after
            // ErrorContent matches this first e, so keep the pairs balanced and in this order when
            // adding steps.
            composer.e(-931208320)
            val refsOwner = layoutScope.c().`this$0`
            // Both references come from the same owner in this order. The header reference is also
            // the input for the divider's EndConstraints.
            val headerRef = refsOwner.b()
            val dividerRef = refsOwner.b()
            val modifier = g0.f_2.a_2.a
            LearningSubjectHeader(k_2.a(modifier, headerRef, SubjectConstraints), composer, 0)
            composer.e(1216900201)
            val headerChanged = composer.H(headerRef)
            var endConstraints = composer.f()
            val empty = T.h_2.a_2.a
            // Remembered values are rebuilt only when their input changed.
            if (headerChanged || endConstraints === empty) {
                endConstraints = EndConstraints(headerRef)
                composer.z(endConstraints)
            }
            val dividerConstraints = endConstraints as (Any?) -> Unit
            composer.F()
            T_2.a(k_2.a(modifier, dividerRef, dividerConstraints), 0L, 0.0f, 0.0f, composer, 0, 14)
            composer.e(1216908525)
            val onRetry = this.onRetry
            val retryChanged = composer.H(onRetry)
            var action = composer.f()
            // A new UnitActionWrapper is stored only when H reports onRetry changed or the slot
            // still holds the empty marker. Otherwise ErrorContent receives the cached wrapper.
            if (retryChanged || action === empty) {
                action = UnitActionWrapper(onRetry)
                composer.z(action)
            }
            val onClick = action as () -> Unit
            composer.F()
            ErrorContent(errorDialog, padding, onClick, composer, 8, 0)
            composer.F()
        }
    }
}
