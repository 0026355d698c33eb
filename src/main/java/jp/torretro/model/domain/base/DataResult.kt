/*
 * Holds either a successful value or a PortalError describing the failure.
 */
package jp.torretro.model.domain.base

sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Failure(val errorEntity: PortalError) : DataResult<Nothing>()
}
