/*
 * An IOException subtype with no message, so any handler catching IOException also catches it.
 */
package jp.torretro.model.repository

import java.io.IOException

class PortalCustomDimensionFailureException : IOException()
