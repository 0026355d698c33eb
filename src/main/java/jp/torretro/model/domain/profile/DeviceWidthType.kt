/*
 * Enumerates three levels of width support: none, tablet and full.
 */
package jp.torretro.model.domain.profile

enum class DeviceWidthType {
    NOT_SUPPORT, TABLET_SUPPORT, FULL_SUPPORT
}
