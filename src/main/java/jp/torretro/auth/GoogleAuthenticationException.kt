/*
 * Subclass that passes its message and errorCode unchanged to AuthenticationException.
 */
package jp.torretro.auth

class GoogleAuthenticationException(message: String?, errorCode: String) : AuthenticationException(message, errorCode)
