/*
 * Failure detail in AuthState.Failed: an error type and, as handleException fills it, a
 * provider-tagged code string.
 */
package app.auth

data class SnsAuthError(
    val snsAuthErrorType: SnsErrorType,
    val errorCode: String
)
