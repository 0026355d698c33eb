/*
 * Contract for attaching to a ViewModel, reporting success, and exposing a name.
 */
package app.lifecycle2

import androidx.lifecycle.ViewModel

interface OwnerBinding<T> {

    fun attach(owner: ViewModel): Boolean

    fun getName(): String
}
