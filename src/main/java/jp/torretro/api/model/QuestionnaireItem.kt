/*
 * Holds a questionnaire's id, title and url, and implements java.io.Serializable so Java
 * serialization can write and read it.
 */
package jp.torretro.api.model

import java.io.Serializable

data class QuestionnaireItem(
    val id: Int,
    val title: String,
    val url: String
) : Serializable
