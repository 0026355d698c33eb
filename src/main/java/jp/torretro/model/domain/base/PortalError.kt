/*
 * Lists the failure kinds a DataResult.Failure can carry, from connectivity and account conditions
 * to API payloads and messages given as string resources.
 */
package jp.torretro.model.domain.base

import java.io.Serializable

import jp.torretro.portal.R
import jp.torretro.model.domain.auth.ApiForbiddenErrorType

sealed class PortalError : Serializable {
    /**
     * Cases without data are objects, so each is a single shared instance.
     */
    object Offline : PortalError()
    object Timeout : PortalError()
    object UnknownError : PortalError()
    object AccountLimitReachError : PortalError()
    object AccountDuplicateError : PortalError()

    data class ApiError(val errorEntity: ErrorEntity) : PortalError()

    //Kaisatsu

    data class KaisatsuApiError(
        val errorEntity: KaisatsuErrorEntity,
        val errorCode: Int,
        val forceLogout: Boolean = false
    ) : PortalError()

    /**
     * apiForbiddenErrorType is null unless a forbidden subtype is given.
     */
    data class ServerError(
        val errorType: ErrorType,
        val apiForbiddenErrorType: ApiForbiddenErrorType? = null
    ) : PortalError()

    /**
     * Title and message are string resource ids; NotFoundError and GeneralError both default to
     * the same default pair.
     */
    data class ExpiredError(
        val titleResId: Int = R.string.expired_error_title,
        val mesResId: Int = R.string.expired_error_message,
    ) : PortalError()

    data class NotFoundError(
        val titleResId: Int = R.string.default_error_title,
        val mesResId: Int = R.string.default_error_message,
    ) : PortalError()

    data class GeneralError(
        val titleResId: Int = R.string.default_error_title,
        val mesResId: Int = R.string.default_error_message
    ) : PortalError() {
        companion object {
            /**
             * Keeps the default title but uses the JSON decoding message.
             */
            fun jsonDecodingError() = GeneralError(mesResId = R.string.json_decoding_error_message)
        }
    }
}
