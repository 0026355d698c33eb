/*
 * Maps each forbidden-error reason string to a title and message string resource and a flag saying
 * whether to force logout. The enum is fixed lookup data with no mutable state, so it needs no
 * call order.
 */
package jp.torretro.model.domain.auth

import androidx.annotation.StringRes
import jp.torretro.portal.R

/**
 * Four entries set forceLogout to true and only NOT_ALLOW_REQUEST sets it to false. Its reason
 * text, NotAllowedRequest, differs from the constant name, so any match has to compare against
 * reason, not name.
 */
enum class ApiForbiddenErrorType(
        val reason: String,
        @StringRes val title: Int,
        @StringRes val message: Int,
        val forceLogout: Boolean
) {
    USER_DISABLED(
            reason = "UserDisabled",
            title = R.string.api_error_user_disabled_title,
            message = R.string.api_error_user_disabled_message,
            forceLogout = true
    ),
    FORBIDDEN(
            reason = "Forbidden",
            title = R.string.api_error_forbidden_title,
            message = R.string.api_error_forbidden_message,
            forceLogout = true
    ),
    RESTRICTION(
            reason = "Restriction",
            title = R.string.api_error_restriction_title,
            message = R.string.api_error_restriction_message,
            forceLogout = true
    ),
    INACCESSIBLE(
            reason = "Inaccessible",
            title = R.string.api_error_inaccessible_title,
            message = R.string.api_error_inaccessible_message,
            forceLogout = true
    ),
    NOT_ALLOW_REQUEST(
            reason = "NotAllowedRequest",
            title = R.string.api_error_not_allow_request_title,
            message = R.string.api_error_not_allow_request_message,
            forceLogout = false
    )

}
