/*
 * Serializable error payload holding a message, reason and title together.
 */
package jp.torretro.model.domain.base

import java.io.Serializable

data class ErrorEntity(val error: ErrorInfo) : Serializable {
    data class ErrorInfo(val message: String, val reason: String, val title: String) : Serializable
}
