/*
 * Subclasses implement onReady and onMessage, and every PushMessage field defaults to null.
 */
package app.push

abstract class PushListener {
    companion object {
        const val NONE = 0
    }

    abstract fun onReady()

    abstract fun onMessage(message: PushMessage)

    data class PushMessage(
        val title: String? = null,
        val message: String? = null,
        val userId: Int? = null,
    )
}
