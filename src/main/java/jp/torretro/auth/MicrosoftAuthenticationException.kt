/*
 * Subclass that passes its message and errorCode unchanged to AuthenticationException.
 */
package jp.torretro.auth

class MicrosoftAuthenticationException(message: String?, errorCode: String) : AuthenticationException(message, errorCode)
