/*
 * Keeps one nullable profile as a property delegate: a property declared `by` a holder reads and
 * writes it, and both accessors lock the holder, so a write shows to reads on other threads.
 */
package util

import jp.torretro.model.domain.profile.ProfileEntity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds the signed-in user's profile; reads and writes are synchronized.
 */
class ProfileHolder(initial: ProfileEntity?) : ReadWriteProperty<Any?, ProfileEntity?> {
    private var value: ProfileEntity? = initial

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): ProfileEntity? = value

    @Synchronized
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: ProfileEntity?) {
        this.value = value
    }
}
