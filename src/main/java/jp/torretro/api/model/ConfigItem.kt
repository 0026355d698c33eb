/*
 * Immutable holder for one non-null list of school id strings.
 */
package jp.torretro.api.model

data class ConfigItem(val preview_home_school_ids: List<String>)
