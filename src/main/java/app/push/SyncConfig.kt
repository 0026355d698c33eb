/*
 * Holds a fixed interval of 200 and a mutable lastSyncTime, initially 0.
 */
package app.push

class SyncConfig {
    val intervalMillis: Long = 200
    var lastSyncTime: Long = 0
}
