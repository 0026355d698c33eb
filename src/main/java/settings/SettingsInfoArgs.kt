package settings

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the app info screen: [from] names the screen that opened it ("LoginFragment" hides
 * the toolbar's settings button). The login screen sends it under the key "tag", the settings menu
 * under "from"; both are read.
 */
data class SettingsInfoArgs(val from: String = "") : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("from", from) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsInfoArgs {
            bundle.classLoader = SettingsInfoArgs::class.java.classLoader
            return SettingsInfoArgs(bundle.getString("from")?.takeIf { it.isNotEmpty() } ?: bundle.getString("tag").orEmpty())
        }
    }
}
