/*
 * Exposes the wrapped M_2's value and collection as its own; b either returns this flow unchanged
 * or fuses through G_2.c.
 */
package q9

import n9.E0_2
import n9.n0_2

class B_2<T>(
    val b: M_2<T>,
    deferredJob: E0_2?
) : M_2<T>, e_2<T>, r9.l<T> {

    var a: n0_2? = null

    override val value: T
        get() = b.value

    override fun b(context: S8.f_2, capacity: Int, onBufferOverflow: p9.a_2): e_2<T> {
        // Capacities 0, 1 and -2 with DROP_OLDEST keep this flow as it is
        return if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == p9.a_2.DROP_OLDEST) {
            this
        } else {
            // Every other combination, for example capacity 2 with DROP_OLDEST, is handed to
            // G_2.c.
            G_2.c(this, context, capacity, onBufferOverflow)
        }
    }

    override suspend fun d(collector: f_2<T>) = b.d(collector)
}
