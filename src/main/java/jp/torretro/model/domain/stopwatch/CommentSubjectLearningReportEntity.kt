package jp.torretro.model.domain.stopwatch

import java.io.Serializable

/**
 * 表示用科目別学習レポート
 */
data class CommentSubjectLearningReportEntity (
    val id: Int,
    val date: String,
    val minutes: Int,
    val comment: String,

    ) : Serializable
