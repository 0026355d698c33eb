/*
 * Invoked with a scope, a composer and change flags, it calls Q.t.a with a layout modifier chain,
 * K8.a_2.b and content from b0.b_2.b. That content wraps a BadgeContent given the same visible,
 * onClick and script values.
 */
package infopager

import T.h_2

internal class AnimatedBadgeContent(
    private val visible: Boolean,
    private val onClick: ((String) -> Unit)?,
    private val script: String
) : Function3<z.e_2, h_2, Int, Unit> {
    override fun invoke(scope: z.e_2, composer: h_2, changed: Int) {
        // The scope and changed arguments are not used, and fixed flag values 3126 and 4 are
        // passed instead.
        Q.t.a(
            androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.c_2.b(g0.f_2.a_2.a, 2),
                8
            ),
            K8.a_2.b,
            0L,
            b0.b_2.b(composer, -2053209343, BadgeContent(
                visible = visible,
                onClick = onClick,
                script = script
            )),
            composer,
            3126,
            4
        )
    }
}
