/*
 * An IOException subtype carrying no message, caught wherever IOException is.
 */
package jp.torretro.model.repository

import java.io.IOException

class PortalLogoutException : IOException()
