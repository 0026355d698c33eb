package appcontext

import android.content.Context

/**
 * Hands the application context to the singleton component.
 */
class ContextModule(val context: Context)
