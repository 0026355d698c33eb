/*
 * Unless its group is skipped, it calls androidx.compose.animation.a_2.b with the isVisible state,
 * a C_2 value and an E_2 value. Each of those two wraps N_2 around J_2 with n_2.c timing
 * arguments, 0 and 0 for C_2 and 250 and 3000 for E_2. The content is an AnimatedBadgeContent
 * built from visible, onClick and script, passed through unchanged.
 */
package infopager

import A.X_2
import A.n_2
import T.h_2
import b0.b_2
import m0.U_2
import z.C_2
import z.E_2
import z.J_2
import z.N_2

/**
 * isVisible goes only to the a_2.b call, while visible is a separate plain Boolean handed on to
 * the content. Nothing in this class keeps the two values in step.
 */
internal class BadgedBoxContent(
    private val isVisible: X_2<Boolean>,
    private val visible: Boolean,
    private val onClick: ((String) -> Unit)?,
    private val script: String
) : Function3<F.h_2, h_2, Int, Unit> {
    /**
     * The scope argument is not used, and changed only feeds the skip check; fixed flag values
     * 200064 and 18 are passed instead.
     */
    override fun invoke(scope: F.h_2, composer: h_2, changed: Int) {
        // nothing changed and the composer can skip this group
        if ((changed and 0x51) == 16 && composer.r()) composer.v()
        else androidx.compose.animation.a_2.b(
            isVisible,
            null,
            C_2(
                N_2(
                    null,
                    null,
                    J_2(
                        0.0f,
                        U_2.b,
                        n_2.c(
                            0,
                            0,
                            null,
                            6
                        )
                    ),
                    false,
                    null,
                    55
                )
            ),
            E_2(
                N_2(
                    null,
                    null,
                    J_2(
                        0.0f,
                        U_2.b,
                        n_2.c(
                            250,
                            3000,
                            null,
                            4
                        )
                    ),
                    false,
                    null,
                    55
                )
            ),
            null,
            b_2.b(composer, -821380524, AnimatedBadgeContent(
                visible = visible,
                onClick = onClick,
                script = script
            )),
            composer,
            200064,
            18
        )
    }
}
