package jp.torretro.model.domain.stopwatch

import java.io.Serializable

/**
 * 学習科目
 */
data class LearningSubjectEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val colorCode: String,
) : Serializable
