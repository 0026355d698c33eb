/*
 * Contract for adding and removing HostEventListener instances, both nullable.
 */
package app.config.listeners

import app.host.HostEventListener

interface ListenerRegistry {
    fun addListener(listener: HostEventListener?)

    fun removeListener(listener: HostEventListener?)
}
