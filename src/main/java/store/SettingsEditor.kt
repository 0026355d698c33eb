package store

/** Writes settings values under typed keys (the editor handed to app.settings' actions). */
interface SettingsEditor {
    fun <T> put(key: SettingsKeys.Key<T>, value: T)
}
