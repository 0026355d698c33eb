package app.lifecycle2

import androidx.lifecycle.l0_2

interface OwnerBinding<T> {

    /**
     * The Boolean result reports the outcome of attaching to owner.
     */
    fun attach(owner: l0_2): Boolean

    fun getName(): String
}
