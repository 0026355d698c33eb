/*
 * Provides a shared zero-argument function object whose call always returns false.
 */
package app.route

import kotlin.jvm.internal.Lambda

class FalseProvider(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    companion object {
        @JvmField
        val instance = FalseProvider(0)
    }

    override fun invoke(): Any? = false
}
