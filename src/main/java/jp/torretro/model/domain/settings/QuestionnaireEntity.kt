/*
 * Serializable questionnaire record with an id, a title and a url.
 */
package jp.torretro.model.domain.settings

import java.io.Serializable

data class QuestionnaireEntity(
    val id: Int,
    val title: String,
    val url: String,
) : Serializable
