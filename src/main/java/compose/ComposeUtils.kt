package compose

import android.app.Application
import android.content.Context
import dagger.hilt.android.internal.Contexts

/**
 * A module of the singleton component (SingletonComponentBuilder builds it with the others). It
 * finds the Application behind any context, as Hilt's component managers do.
 */
class ComposeUtils {
    companion object {
        @JvmStatic
        fun getApplication(context: Context): Application = Contexts.getApplication(context)
    }
}
