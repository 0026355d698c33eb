/*
 * Reads items[index], which throws when out of range, then always returns null.
 */
package app.settings.notification

final class IndexLookup(val items: List<*>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
