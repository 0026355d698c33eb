/*
 * Unless its group is skipped, each invocation with visible true calls onClick with script during
 * composition. A null onClick makes it do nothing.
 */
package infopager

import F.O_2
import T.h_2

class BadgeContent(
    private val visible: Boolean,
    private val onClick: ((String) -> Unit)?,
    private val script: String
) : Function3<O_2, h_2, Int, Unit> {
    override fun invoke(scope: O_2, composer: h_2, changed: Int) {
        // nothing changed and the composer can skip this group
        if ((changed and 0x51) == 16 && composer.r())
            composer.v()
        else if (visible) {
            onClick?.invoke(script)
        }
    }
}
