/*
 * Draws one entry of list for a given index. It derives flag bits from changed, composer.H(item)
 * and composer.h(index), then either calls composer.v() or draws SettingsInfoRow for list[index]
 * followed by T_2.a. Example: changed 0 with both checks false gives 18, and 18 and 0x2db is 18,
 * not 146, so the entry is drawn.
 */
package settings

import Q.T_2
import java.util.List
import kotlin.jvm.internal.Lambda

class SettingsInfoRowLambda(@JvmField val list: List<Pair<Int, String>>) : Lambda<Unit>(4), Function4<G.b_2, Int, T.h_2, Int, Unit> {
    override fun invoke(item: G.b_2, index: Int, composer: T.h_2, changed: Int) {
        var flags: Int
        if ((changed and 0xe) == 0) {
            flags = changed or if (composer.H(item)) 4 else 2
        } else {
            flags = changed
        }
        val v = if ((changed and 0x70) == 0) {
            flags or if (composer.h(index)) 32 else 16
        } else {
            flags
        }
        if ((v and 0x2db) == 146 && composer.r()) {
            composer.v()
        } else {
            val pair = list.get(index)
            composer.e(-177598161)
            SettingsInfoRow(pair, composer, 0)
            T_2.a(
                null,
                0,
                0.0f,
                0.0f,
                composer,
                0,
                15
            )
            composer.F()
        }
    }
}
