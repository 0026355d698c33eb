/*
 * A bare IOException subtype with no message or fields of its own.
 */
package jp.torretro.model.repository

import java.io.IOException

class PortalIgnoreException : IOException()
