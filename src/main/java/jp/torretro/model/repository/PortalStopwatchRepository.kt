/*
 * Declares the stopwatch data contract. Suspend functions fetch subjects, the enable flag, reports
 * and review counts, or post a comment, and each wraps its result in DataResult. The
 * non-suspending calls save, read and reset stopwatch data and get or set a registration count.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.domain.stopwatch.SubjectLearningReportEntity

interface PortalStopwatchRepository {
    suspend fun fetchLearningSubjects(): DataResult<List<LearningSubjectEntity>>
    suspend fun fetchStopwatchEnableFlag(): DataResult<Boolean>
    fun saveStopwatchData(stopwatchEntity: StopwatchEntity)
    fun resetStopwatchData()
    /**
     * A successful result can still carry null, so callers must handle both a failed DataResult
     * and an absent entity.
     */
    fun getStopwatchData(): DataResult<StopwatchEntity?>
    suspend fun fetchSubjectLearningReport(id: Int, dateString: String): DataResult<SubjectLearningReportEntity>
    suspend fun postCommentSubjectLearningReport(commentSubjectLearningReportEntity: CommentSubjectLearningReportEntity): DataResult<Any>
    suspend fun fetchAppReviewStudyRecordAvailable(): DataResult<Boolean>
    suspend fun fetchAppReviewStudyRecordRegistrationCount(): DataResult<Int>
    /**
     * This returns a plain Int with no DataResult, unlike the fetched registration count, so its
     * signature has no failure path.
     */
    fun getStudyRecordRegistration(): Int
    fun setStudyRecordRegistration(count: Int)
}
