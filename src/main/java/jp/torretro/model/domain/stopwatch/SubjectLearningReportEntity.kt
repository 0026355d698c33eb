package jp.torretro.model.domain.stopwatch

/**
 * 登録内容用科目別学習レポート
 */
data class SubjectLearningReportEntity (
    val minutes: Int,
    val comment: String,
)
