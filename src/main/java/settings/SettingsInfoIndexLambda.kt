package settings

import java.util.List
import kotlin.jvm.internal.Lambda

class SettingsInfoIndexLambda(@JvmField val list: List<Pair<Int, String>>) : Lambda<Any?>(1), Function1<Int, Any?> {
    // Content type of the item at the given index; always null
    override fun invoke(index: Int): Any? {
        // The result is unused, but get still throws for an index outside the list.
        list.get(index)
        return null
    }
}
