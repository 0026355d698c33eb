/*
 * Wraps a Java class as a ClassContainer whose equality and hash code depend on that wrapped class
 * alone, and whose text appends a note.
 */
package app.kotlin.internal

class ClassReference(override val jClass: Class<*>,
                     simpleName: String) : ClassContainer {
    override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
