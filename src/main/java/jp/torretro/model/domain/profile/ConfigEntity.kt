/*
 * Carries a list of school ids, held as strings.
 */
package jp.torretro.model.domain.profile

data class ConfigEntity(
    val previewHomeSchoolIds: List<String>
)
