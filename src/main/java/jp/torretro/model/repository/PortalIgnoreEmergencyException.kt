/*
 * An IOException subtype without a message, caught by any IOException handler.
 */
package jp.torretro.model.repository

import java.io.IOException

class PortalIgnoreEmergencyException : IOException()
