/*
 * Scope list and custom parameter used to build the Microsoft OAuth provider.
 */
package app.auth

object AuthConfig {
    val scopes = listOf("openid email")
    val extraParams = listOf("prompt" to "select_account")
}
