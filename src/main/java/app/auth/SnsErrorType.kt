package app.auth

import jp.torretro.portal.R

/**
 * How a failed SNS sign-in is shown (SnsAuthErrorDialog → ConfirmActionDialog): RETRY offers a
 * retry button, OTHER only closes. [messageId] is a format string that takes the tagged code.
 */
enum class SnsErrorType(val titleId: Int, val messageId: Int, val buttonTitleId: Int) {
    RETRY(R.string.sns_login_error_retry_title, R.string.sns_login_error_retry_message, R.string.common_retry),
    OTHER(R.string.sns_login_error_other_title, R.string.sns_login_error_other_message, R.string.sns_login_error_other_button),
}
