/*
 * Holds version data as nine string fields: the two version bounds, modifiedAt, the title and
 * message pairs for recommend and force updates, storeUrl and apiVersion. As a data class, its
 * equality compares every one of them.
 */
package jp.torretro.model.domain.verification

data class VersionItemEntity(
    val minVersion: String,
    val latestVersion: String,
    val modifiedAt: String,
    val recommendUpdateTitle: String,
    val recommendUpdateMessage: String,
    val forceUpdateTitle: String,
    val forceUpdateMessage: String,
    val storeUrl: String,
    val apiVersion: String
)
