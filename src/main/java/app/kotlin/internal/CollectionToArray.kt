/*
 * Copies a collection's elements into an array, sizing it from the collection's reported size but
 * relying on the iterator for the real count. If the iterator yields more than that size, the
 * array grows by about half each time it fills. If it yields fewer, the result is trimmed. The
 * second function reuses the caller's array when it is large enough and marks the end there with
 * null; otherwise it allocates a new one.
 */
package app.kotlin.internal

/**
 * A shared result for empty input, so nothing is allocated in that case.
 */
private val EMPTY_ARRAY = arrayOf<Any?>()

public fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about half plus one: i = 10 gives (31) ushr 1 = 15.
            var newSize = (i * 3 + 1) ushr 1
            // An overflowing i * 3 yields a size not above i, so the size is capped just under
            // Int.MAX_VALUE instead.
            if (newSize <= i) {
                if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Integer.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // The iterator ended early, so drop the unused null tail.
                result = result.copyOf(i)
                break
            }
        }
    }
    return result
}

public fun <T> collectionToArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) {
            @Suppress("UNCHECKED_CAST")
            array[0] = null as T
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) {
            @Suppress("UNCHECKED_CAST")
            array[0] = null as T
        }
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result: Array<T?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    var i = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[i++] = iterator.next() as T
        if (i >= result.size) {
            // check if there are more elements.
            // We don't trust the iterator to match the size reported by the collection
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Integer.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // Only the caller's own array gets the null marker; an array allocated or grown
                // here is trimmed to the elements read.
                if (result === array) {
                    @Suppress("UNCHECKED_CAST")
                    array[i] = null as T
                    return array
                }
                result = result.copyOf(i)
                break
            }
        }
    }
    return result
}
