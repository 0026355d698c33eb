/*
 * Composable body for a ConstraintLayout that stacks three pieces: a message text near the top, an
 * animated icon panel stretched between the text and the button, and a button layout near the
 * bottom. Each constraint lambda is remembered in its own replaceable group and rebuilt only when
 * its inputs change (width for the text and button, the two references for the icon), so
 * recomposition reuses them.
 */
package app.stopwatch.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

class AnimatedBarContent(
    val scope: ConstraintLayoutScope,
    val startContent: () -> Unit,
    val width: Float,
    val enabled: Boolean,
    val onStart: () -> Unit,
    val onEnd: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // With the masked bits equal to 2 and a skipping composer the body is skipped; for example
        // changed = 2 gives (2 and 0xb) xor 2 = 0 and skips, while changed = 3 gives 1 and
        // recomposes.
        if ((changed and 0xb xor 0x2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // reset runs before createRefs so each pass starts the scope afresh instead of adding
            // to the previous pass's references.
            scope.reset()
            composer.startReplaceableGroup(-398211492)
            val (title, icon, button) = scope.createRefs()
            val baseModifier = Modifier
            val empty = Composer.Companion.Empty
            composer.startReplaceableGroup(-982672137)
            var changedTrigger = composer.changed(width)
            var rememberedTitle = composer.rememberedValue()
            // Rebuilds when width changed or nothing is remembered yet, since rememberedValue
            // returns Empty on first composition.
            if (changedTrigger || rememberedTitle == empty) {
                rememberedTitle = TopMarginBlock(width)
                composer.updateRememberedValue(rememberedTitle)
            }
            val titleConstraints = rememberedTitle as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            StopwatchCompleteComponents.MessageText(
                with(scope) { baseModifier.constrainAs(title, titleConstraints) },
                width,
                composer,
                0
            )

            composer.startReplaceableGroup(-982661727)
            // Non-short-circuit or makes both changed calls run every time, so each records its
            // value even when the first already reports a change.
            changedTrigger =
                composer.changed(title) or composer.changed(button)
            rememberedTitle = composer.rememberedValue()
            if (changedTrigger || rememberedTitle == empty) {
                rememberedTitle = PairAlignmentBlock(title, button)
                composer.updateRememberedValue(rememberedTitle)
            }
            val iconConstraints = rememberedTitle as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            StopwatchCompleteComponents.AnimatedIconPanel(
                with(scope) { baseModifier.constrainAs(icon, iconConstraints) },
                composer,
                0
            )

            composer.startReplaceableGroup(-982649797)
            changedTrigger = composer.changed(width)
            rememberedTitle = composer.rememberedValue()
            if (changedTrigger || rememberedTitle == empty) {
                rememberedTitle = EndMarginBlock(width)
                composer.updateRememberedValue(rememberedTitle)
            }
            val buttonConstraints = rememberedTitle as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            StopwatchCompleteComponents.ButtonLayout(
                with(scope) { baseModifier.constrainAs(button, buttonConstraints) },
                width,
                enabled,
                onStart,
                onEnd,
                composer,
                0,
                0
            )

            // Closes the outer group opened before createRefs; start and end calls must stay
            // balanced.
            composer.endReplaceableGroup()
        }
    }
}
