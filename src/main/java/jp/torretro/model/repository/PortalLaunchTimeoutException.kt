/*
 * Extends SocketTimeoutException, so catches of SocketTimeoutException, InterruptedIOException or
 * IOException all take it.
 */
package jp.torretro.model.repository

import java.net.SocketTimeoutException

class PortalLaunchTimeoutException : SocketTimeoutException()
