/*
 * Merges several callback bodies into one (Any?) -> Any, choosing the body by kind on each call;
 * case 1 carries the only inline logic, the others delegate straight to target.
 */
package app.stopwatch.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.L_2
import B0.i_2
import app.log.DataUtils
import I0.b_2
import O.f_2
import O.r_2

// kind selects which of the merged lambda bodies runs on target
class DispatchLambda(val target: Any, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any = when (kind) {
        0 -> b1.t.a(arg as SemanticsPropertyReceiver, target as b1.r_2)
        1 -> {
            val text = (arg as b_2).a
            val n = target as r_2
            val existing = n.r1()
            if (existing != null) {
                // Unchanged text leaves everything as is; state is rewritten only when the text
                // differs.
                if (text != existing.b) {
                    existing.b = text
                    val d = existing.d
                    if (d != null) {
                        val style = n.C
                        val resolver = n.D
                        d.a = text
                        d.b = style
                        d.c = resolver
                        d.d = n.E
                        d.e = n.F
                        d.f = n.G
                        d.g = n.H_3
                        // Alongside the new text and the settings copied from n, j, n and o are
                        // nulled and p, l and k are reset to Constraints.fixed(0, 0), packInts(0,
                        // 0) and false.
                        d.j = null
                        d.n = null
                        d.o = null
                        d.p = Constraints.fixed(0, 0)
                        d.l = DataUtils.packInts(0, 0)
                        d.k = false
                        Unit
                    } else Unit
                } else Unit
            } else {
                // With no existing entry, a new one is built from n.B and the text, given a fresh
                // f_2 with the same settings, and published through n.M.
                val newState = r_2.a_2(n.B, text)
                val delegate = f_2(
                    text, n.C, n.D, n.E,
                    n.F, n.G, n.H_3
                )
                delegate.a(n.q1().i)
                newState.d = delegate
                n.M.value = newState
            }
            i_2.e(n).C()
            // Every path through case 1 ends here and returns true.
            true
        }
        else -> (target as L_2<Any?>).k(arg)
    }
}
