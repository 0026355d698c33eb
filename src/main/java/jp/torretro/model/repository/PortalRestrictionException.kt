/*
 * A message-less IOException subtype, so IOException handlers also catch it.
 */
package jp.torretro.model.repository

import java.io.IOException

@Suppress("unused")
class PortalRestrictionException : IOException()
