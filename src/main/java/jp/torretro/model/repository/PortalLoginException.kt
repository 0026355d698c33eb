/*
 * An IOException subtype with no message, so handlers catching IOException also receive it.
 */
package jp.torretro.model.repository

import java.io.IOException

class PortalLoginException : IOException()
