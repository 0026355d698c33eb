/*
 * Pairs a user id with a school id, both held as strings.
 */
package jp.torretro.model.domain.profile

data class CustomDimensionEntity(
    val userId: String,
    val schoolId: String
)
