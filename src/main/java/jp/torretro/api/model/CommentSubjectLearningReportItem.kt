/*
 * Body posted by commentSubjectLearningReport: a date, minutes and a comment.
 */
package jp.torretro.api.model

data class CommentSubjectLearningReportItem(
    val date: String,
    val minutes: Int,
    val comment: String
)
