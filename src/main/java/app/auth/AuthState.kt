/*
 * One sign-in outcome: a fetched token, a failure with its error, or a cancellation.
 */
package app.auth

sealed class AuthState {
    data class FetchedToken(val token: String) : AuthState()
    data class Failed(val error: SnsAuthError) : AuthState()
    object Cancelled : AuthState()
}
