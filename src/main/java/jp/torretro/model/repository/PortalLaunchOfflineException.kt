/*
 * An IOException subtype with no message, so an IOException catch also takes it.
 */
package jp.torretro.model.repository

import java.io.IOException

class PortalLaunchOfflineException : IOException()
