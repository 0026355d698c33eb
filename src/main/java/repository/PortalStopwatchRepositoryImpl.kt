/*
 * Supplies stopwatch-related data from three sources: remote config flags and counts, portal API
 * calls for learning subjects and reports, and PushPrefs preferences holding stopwatch state and a
 * registration count. Every suspend method switches to ioDispatcher and turns any thrown error
 * into DataResult.Failure through toPortalError. The preference methods are not suspend, so they
 * run on the caller's thread. Stopwatch state is stored as Moshi JSON: saveStopwatchData writes
 * it, getStopwatchData reads it back, and resetStopwatchData overwrites it.
 */
package repository

import repository.PortalRepositoryBase.ErrorMapper.toPortalError
import androidx.core.content.edit
import app.push.PushPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigSource
import com.squareup.moshi.Moshi
import jp.torretro.api.PortalApi
import jp.torretro.api.model.CommentSubjectLearningReportItem
import jp.torretro.model.di.IO
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import jp.torretro.model.domain.stopwatch.LearningSubjectEntity
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.domain.stopwatch.SubjectLearningReportEntity
import jp.torretro.model.repository.PortalStopwatchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class PortalStopwatchRepositoryImpl(
    private val remoteConfig: RemoteConfigSource,
    override val moshi: Moshi,
    private val portalApi: PortalApi,
    @IO private val ioDispatcher: CoroutineDispatcher
) : PortalStopwatchRepository, PortalRepositoryBase {
    override suspend fun fetchAppReviewStudyRecordAvailable(): DataResult<Boolean> =
        withContext(ioDispatcher) {
            try {
                // Firebase returns false when the key is absent, so a missing flag reads as
                // disabled and not as a failure.
                DataResult.Success(remoteConfig.getBoolean("is_app_review_study_record_enabled"))
            } catch (e: Throwable) {
                DataResult.Failure(toPortalError(e))
            }
        }

    override suspend fun fetchAppReviewStudyRecordRegistrationCount(): DataResult<Int> =
        withContext(ioDispatcher) {
            try {
                // An absent key reads as 0 from Firebase; the Long is narrowed with toInt before
                // wrapping.
                DataResult.Success(remoteConfig.getLong("app_review_study_record_registration_count").toInt())
            } catch (e: Throwable) {
                DataResult.Failure(toPortalError(e))
            }
        }

    override suspend fun fetchLearningSubjects(): DataResult<List<LearningSubjectEntity>> =
        withContext(ioDispatcher) {
            runCatching {
                portalApi.learningSubjects()
            }.fold(
                onSuccess = { items ->
                    DataResult.Success(items.map {
                        // Copies id, name, image URL and colour code one-to-one; an empty API list
                        // gives Success(emptyList()).
                        LearningSubjectEntity(it.id, it.name, it.image_url, it.color_code)
                    })
                },
                onFailure = { e ->
                    DataResult.Failure(toPortalError(e))
                }
            )
        }

    override suspend fun fetchStopwatchEnableFlag(): DataResult<Boolean> =
        withContext(ioDispatcher) {
            try {
                DataResult.Success(remoteConfig.getBoolean("is_stopwatch_enabled"))
            } catch (e: Throwable) {
                DataResult.Failure(toPortalError(e))
            }
        }

    override suspend fun fetchSubjectLearningReport(
        subjectId: Int,
        date: String
    ): DataResult<SubjectLearningReportEntity> =
        withContext(ioDispatcher) {
            runCatching {
                // The date string is forwarded unchanged, so its format is whatever the API
                // expects.
                portalApi.subjectLearningReport(subjectId, date)
            }.fold(
                onSuccess = { item ->
                    DataResult.Success(SubjectLearningReportEntity(item.minutes, item.comment))
                },
                onFailure = { e ->
                    DataResult.Failure(toPortalError(e))
                }
            )
        }

    // A missing or unreadable stored entry yields Success(null).
    override fun getStopwatchData(): DataResult<StopwatchEntity?> {
        // Any failure here, whether reading prefs or parsing JSON, becomes null instead of
        // Failure.
        val entity = try {
            val adapter = moshi.adapter(StopwatchEntity::class.java)
            val json = PushPrefs.prefs.getString("key_stop_watch", "")
            adapter.fromJson(json.orEmpty())
        } catch (e: Throwable) {
            null
        }
        // This method only ever returns Success, so callers must null-check the value rather than
        // expect Failure.
        return DataResult.Success(entity)
    }

    override fun getStudyRecordRegistration(): Int =
        PushPrefs.prefs.getInt("key_study_record_registration_count", 0)

    override suspend fun postCommentSubjectLearningReport(entity: CommentSubjectLearningReportEntity): DataResult<Unit> =
        withContext(ioDispatcher) {
            runCatching {
                val item = CommentSubjectLearningReportItem(entity.date, entity.minutes, entity.comment)
                // The entity id goes separately from the body, which carries only date, minutes
                // and comment.
                portalApi.commentSubjectLearningReport(entity.id, item)
            }.fold(
                onSuccess = { result ->
                    if (result.raw().isSuccessful) {
                        DataResult.Success(Unit)
                    } else {
                        DataResult.Failure(toPortalError(HttpException(result)))
                    }
                },
                onFailure = { e ->
                    DataResult.Failure(toPortalError(e))
                }
            )
        }

    override fun resetStopwatchData() {
        // Overwrites the same stored entry that saveStopwatchData writes.
        PushPrefs.saveStopWatch("")
    }

    override fun saveStopwatchData(stopwatchEntity: StopwatchEntity) {
        val adapter = moshi.adapter(StopwatchEntity::class.java)
        // Uses the same adapter type as getStopwatchData, so a saved entity round-trips through
        // it.
        val json = adapter.toJson(stopwatchEntity)
        PushPrefs.saveStopWatch(json)
    }

    override fun setStudyRecordRegistration(count: Int) {
        // Same key and default as getStudyRecordRegistration, which reads 0 until this is first
        // called.
        PushPrefs.prefs.edit {
            putInt("key_study_record_registration_count", count).apply()
        }
    }
}
