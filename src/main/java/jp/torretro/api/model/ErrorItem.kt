/*
 * Wraps one Error; Java serialization works because Error is Serializable too.
 */
package jp.torretro.api.model

import java.io.Serializable

data class ErrorItem(val error: Error):Serializable
