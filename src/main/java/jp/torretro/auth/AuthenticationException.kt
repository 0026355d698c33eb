/*
 * Open exception pairing a nullable message with an errorCode string.
 */
package jp.torretro.auth

open class AuthenticationException(message: String?, val errorCode: String) : Exception(message)
