/*
 * A single function object whose behaviour depends on kind. Kind 0 applies a b1.r_2 receiver to a
 * semantics value through b1.t.a. Kind 1 copies the P_2 fields B through Q onto a B_2 scope. Any
 * other kind stores the node in the receiver's field a when both D and E are true.
 */
package app.stopwatch.learningsubject

import G0.A_2
import m0.B_2
import m0.P_2

class TaggedLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : d9.m_2(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val semantics = value as A_2
                b1.t.a(semantics, receiver as b1.r_2)
                return Unit
            }
            1 -> {
                val scope = value as B_2
                val layer = receiver as P_2
                scope.n(layer.B)
                scope.i(layer.C)
                scope.m(layer.D)
                scope.o(layer.E)
                scope.h(layer.F)
                scope.A(layer.G)
                scope.r(layer.H)
                scope.c(layer.I)
                scope.g(layer.J)
                scope.q(layer.K)
                scope.N0(layer.L)
                scope.V0(layer.M)
                scope.J0(layer.N)
                scope.f()
                scope.B0(layer.O)
                scope.Q0(layer.P)
                scope.k(layer.Q)
                return Unit
            }
            else -> {
                val node = value as w0.p_2
                if (node.D && node.E) {
                    (receiver as d9.w_2).a = node
                }
                // Returns true whether or not the node was stored, so the result never reports a
                // match.
                return true
            }
        }
    }
}
