/*
 * Walks an array in order, throwing NoSuchElementException when read past the end.
 */
package app.kotlin.internal

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the failed increment so the position stays at the array's end.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
