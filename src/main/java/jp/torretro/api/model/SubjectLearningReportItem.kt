/*
 * Pairs a minute count with a free-text comment for one subject.
 */
package jp.torretro.api.model

data class SubjectLearningReportItem(
    val minutes: Int,
    val comment: String
)
