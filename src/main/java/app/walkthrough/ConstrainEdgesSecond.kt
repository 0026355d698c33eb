package app.walkthrough

import A5.g_2
import B1.h0_2
import b1.e_2

/**
 * Same four links as ConstrainEdgesFirst, each with 0.0F and 6.
 */
object ConstrainEdgesSecond : Function1<e_2, Unit> {
    override fun invoke(scope: e_2) {

        h0_2.k(scope.e, scope.c.c, 0.0F, 6)
        g_2.g(scope.d, scope.c.b, 0.0F, 6)

        g_2.g(scope.f, scope.c.d, 0.0F, 6)
        h0_2.k(scope.g, scope.c.c, 0.0F, 6)
    }
}
