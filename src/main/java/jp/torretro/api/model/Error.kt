/*
 * Holds three non-null strings and implements Serializable, so instances can go through Java
 * object streams.
 */
package jp.torretro.api.model

import java.io.Serializable

data class Error (val message: String, val reason: String, val title: String)
    : Serializable
