/*
 * Exception carrying a message from the caller, adding no fields of its own to Exception.
 */
package jp.torretro.model.repository

class LoginAuthorizationException(mes: String) : Exception(mes)
