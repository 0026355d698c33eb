package app.kotlin.internal

/**
 * A function type that also reports how many parameters it takes.
 */
interface FunctionWithArity<R> : Function<R> {

    /**
     * Returns the function's number of parameters.
     */
    val arity: Int
}
