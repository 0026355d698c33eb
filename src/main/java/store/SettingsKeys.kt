package store

/** The keys app.settings' actions write. */
object SettingsKeys {
    class Key<T>(val name: String)

    val enabled = Key<Boolean>("enabled")
    val reset = Key<Unit>("reset")
}
