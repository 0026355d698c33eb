/*
 * Lets a Boolean flow feed a collector typed T, so emit suspends on the upstream emit only when
 * the value is true.
 */
package infopager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only `true` values on to [upstream].
 */
internal class FilteredCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        @Suppress("KotlinConstantConditions")
        if (value is Boolean && value == true) {
            // true is cast unchecked to T, so upstream receives a Boolean whatever T is declared
            // as.
            upstream.emit(value as T)
        }
    }
}
