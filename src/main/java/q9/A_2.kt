/*
 * Wraps a D_2, delegating collection to it and always passing fusion requests to G_2.c.
 */
package q9

internal class A_2<T>(flow: E_2<T>) : D_2<T>, e_2<T>, r9.l<T> {
    val a: D_2<T> = flow

    override suspend fun d(collector: f_2<T>) = a.d(collector)

    override fun b(context: S8.f_2, capacity: Int, onBufferOverflow: p9.a_2): e_2<T> {
        return G_2.c(this, context, capacity, onBufferOverflow)
    }
}
