/*
 * Same shape as FalseProvider: a shared zero-argument function instance whose invocation returns
 * false.
 */
package app.route

import kotlin.jvm.internal.Lambda

class FalseProviderAlt(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    companion object {
        @JvmField
        val instance = FalseProviderAlt(0)
    }

    override fun invoke(): Any? = false
}
