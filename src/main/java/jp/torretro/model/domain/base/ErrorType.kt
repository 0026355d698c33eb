/*
 * Maps an HTTP status code to the string resources for an error dialog's title and message;
 * valueOfCode does the lookup and falls back to DEFAULT.
 */
package jp.torretro.model.domain.base

import androidx.annotation.StringRes
import jp.torretro.portal.R

/**
 * The HTTP status of a failed portal call, with the title and message shown for it.
 */
enum class ErrorType(
    val code: Int,
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int
) {
    DEFAULT(0, R.string.default_error_title, R.string.default_error_message),
    UNAUTHORIZED(401, R.string.expired_error_title, R.string.expired_error_message),
    FORBIDDEN(403, R.string.api_error_forbidden_title, R.string.api_error_forbidden_message),
    NOT_FOUND(404, R.string.default_error_title, R.string.not_found_error_message),
    INTERNAL_SERVER_ERROR(500, R.string.server_error_title, R.string.server_error_message),
    BAD_GATEWAY(502, R.string.server_error_title, R.string.server_error_message),
    GATEWAY_TIMEOUT(504, R.string.server_error_title, R.string.server_error_message);

    companion object {
        /**
         * Scans the entries in declaration order: 502 gives BAD_GATEWAY with the server error
         * texts, and 503, which has no entry, gives DEFAULT.
         */
        fun valueOfCode(code: Int): ErrorType = entries.firstOrNull { it.code == code } ?: DEFAULT
    }
}
