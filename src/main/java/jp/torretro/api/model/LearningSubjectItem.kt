/*
 * Holds a learning subject's id, name, image URL and color code.
 */
package jp.torretro.api.model

data class LearningSubjectItem(
    val id: Int,
    val name: String,
    val image_url: String,
    val color_code: String
)
