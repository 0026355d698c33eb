package app.kotlin.internal

/**
 * Common view of anything backed by a single Java Class.
 */
interface ClassContainer {
    /**
     * Returns the Java [Class] instance by which this class is represented.
     */
    val jClass: Class<*>
}
