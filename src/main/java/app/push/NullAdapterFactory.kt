package app.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Factory that never supplies an adapter, so every type is left to the other factories.
 */
internal object NullAdapterFactory : JsonAdapter.Factory {
    /**
     * Moshi treats a null result as "not handled" and asks the next factory.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
