/*
 * Contract for registering configuration listeners typed a_2 and window-insets listeners, both
 * nullable.
 */
package app.config.listeners

import A1.a_2
import android.content.res.Configuration
import app.host.WindowInsetsListener

interface ConfigurationHost {
    fun addConfigurationListener(listener: a_2<Configuration?>?)

    fun addWindowInsetsListener(listener: WindowInsetsListener?)
}
