/*
 * Exception with a message from the caller. It does not extend IOException, so IOException
 * handlers do not catch it.
 */
package jp.torretro.model.repository

class PortalOnReceivedErrorException(mes: String) : Exception(mes)
