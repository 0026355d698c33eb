/*
 * Fetches the signed-in user's portal profile and caches it in the UserProfileDataSource.
 * fetchProfileEntity runs on the IO dispatcher and makes four API calls: profile, restriction,
 * policy and status. It builds one ProfileEntity from their results, writes the allowed domains,
 * the classrooms and the profile into the data source, and returns the profile wrapped in a
 * DataResult. The properties below read back from that same data source, so they show whatever the
 * most recent fetch or setter stored.
 */
package repository

import repository.PortalRepositoryBase.ErrorMapper.toPortalError
import com.squareup.moshi.Moshi
import data.ClassroomData
import data.DomainData
import jp.torretro.api.PortalApi
import jp.torretro.api.model.ClassroomItem
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.ClassRoomEntity
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.profile.UserId
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.domain.verification.DomainEntity
import jp.torretro.model.repository.UserProfileDataSource
import jp.torretro.model.repository.UserProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.toClassRoomEntities
import mapper.toDomainEntities

class ProfileRepositoryImpl(
    private val portalApi: PortalApi,
    private val dataSource: UserProfileDataSource,
    override val moshi: Moshi
) : UserProfileRepository, PortalRepositoryBase {

    /**
     * Maps each API item to ClassroomData. Both grade_class_id and classroom_id take the item's
     * classroom_id, and a null attendance_number becomes -1.
     */
    private fun toClassroomEntities(classrooms: List<ClassroomItem>): List<ClassroomData> =
        classrooms.map { item ->
            ClassroomData(
                grade_class_id = item.classroom_id,
                grade_id = item.grade_id,
                grade_name = item.grade_name,
                classroom_id = item.classroom_id,
                classroom_name = item.classroom_name,
                attendance_number = item.attendance_number ?: -1,
                school_year = item.school_year
            )
        }

    /**
     * All four requests finish before anything is written to the data source, so a failed request
     * leaves the cache untouched. An exception thrown later, while mapping, can leave the domain
     * or classroom list already updated while profileEntity keeps its previous value.
     */
    override suspend fun fetchProfileEntity(): DataResult<ProfileEntity> = withContext(Dispatchers.IO) {
        try {
            val pfe = portalApi.profile()
            val restriction = portalApi.restriction()
            val policy = portalApi.policy()
            val status = portalApi.status()

            // The allowed domain list is only stored when external sites are disabled
            if (restriction.external_transition.disable_external_site_flag) {
                // When the flag is false this assignment is skipped, so a list stored by an
                // earlier fetch stays in place rather than being cleared.
                dataSource.whiteDomainEntityList = restriction.external_transition.unrestricted_external_domains
                    .map { item -> DomainData(item.id, item.domain) }
                    .toDomainEntities()
            }

            // The branches differ only in which user object supplies the id, name and classrooms,
            // and which role's policy URLs are used. All three share the hash id, the school
            // fields, type_id and restrict_type.
            val profileEntity = when (UserType.valueOfId(pfe.user.type_id)) {
                UserType.TEACHER -> {
                    dataSource.classroomsEntityList = toClassroomEntities(pfe.user.teacher.classrooms)
                        .toClassRoomEntities()

                    ProfileEntity(
                        UserId(pfe.user.teacher.user_id),
                        HashUserId(pfe.user.hash_user_id),
                        pfe.user.teacher.name,
                        pfe.school.id,
                        pfe.school.detail_id,
                        pfe.school.usage_type.basic,
                        pfe.school.usage_type.ss,
                        pfe.school.usage_type.mm,
                        pfe.user.type_id,
                        false,
                        policy.url.terms.teacher,
                        policy.url.faq.teacher,
                        policy.url.about_notification.teacher,
                        policy.url.guide.teacher,
                        status.restrict_type
                    )
                }
                // Only this branch passes the restriction's disable flag into the profile; the
                // teacher and parent branches pass false.
                UserType.STUDENT -> {
                    dataSource.classroomsEntityList = toClassroomEntities(pfe.user.student.classrooms)
                        .toClassRoomEntities()

                    ProfileEntity(
                        UserId(pfe.user.student.user_id),
                        HashUserId(pfe.user.hash_user_id),
                        pfe.user.student.name,
                        pfe.school.id,
                        pfe.school.detail_id,
                        pfe.school.usage_type.basic,
                        pfe.school.usage_type.ss,
                        pfe.school.usage_type.mm,
                        pfe.user.type_id,
                        restriction.external_transition.disable_external_site_flag,
                        policy.url.terms.student,
                        policy.url.faq.student,
                        policy.url.about_notification.student,
                        policy.url.guide.student,
                        status.restrict_type
                    )
                }
                UserType.PARENT -> {
                    // A parent has no classrooms of their own here, so the linked student's
                    // classrooms are cached.
                    dataSource.classroomsEntityList = toClassroomEntities(pfe.user.parent.student.classrooms)
                        .toClassRoomEntities()

                    ProfileEntity(
                        UserId(pfe.user.parent.user_id),
                        HashUserId(pfe.user.hash_user_id),
                        pfe.user.parent.name,
                        pfe.school.id,
                        pfe.school.detail_id,
                        pfe.school.usage_type.basic,
                        pfe.school.usage_type.ss,
                        pfe.school.usage_type.mm,
                        pfe.user.type_id,
                        false,
                        policy.url.terms.parent,
                        policy.url.faq.parent,
                        policy.url.about_notification.parent,
                        policy.url.guide.parent,
                        status.restrict_type
                    )
                }
            }

            // The profile is stored after the classroom list has been written for the same user
            // type.
            dataSource.profileEntity = profileEntity
            DataResult.Success(profileEntity)
        } catch (e: Exception) {
            // Any exception from the calls or the mapping is turned into a Failure by the shared
            // ErrorMapper instead of being thrown to the caller.
            DataResult.Failure(toPortalError(e))
        }
    }

    /**
     * Reads and writes go straight to the data source; setting null has the same effect as
     * deleteProfileEntity.
     */
    override var profileEntity: ProfileEntity?
        get() = dataSource.profileEntity
        set(entity) {
            dataSource.profileEntity = entity
        }

    /**
     * orEmpty returns an empty list when no fetch has stored classrooms yet.
     */
    override val classroomsEntityList: List<ClassRoomEntity> get() = dataSource.classroomsEntityList.orEmpty()

    /**
     * Stays empty until a fetch runs with external sites disabled.
     */
    override val domainEntityList: List<DomainEntity> get() = dataSource.whiteDomainEntityList.orEmpty()

    /**
     * Clears only the profile; the cached classroom and domain lists are left as they were.
     */
    override fun deleteProfileEntity() {
        dataSource.profileEntity = null
    }
}
