/*
 * Fetches the profile asynchronously as a DataResult and lets callers set it, while the classroom
 * and domain lists are read-only and non-null.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.ClassRoomEntity
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.verification.DomainEntity

interface UserProfileRepository {
    suspend fun fetchProfileEntity(): DataResult<ProfileEntity>
    var profileEntity: ProfileEntity?
    val classroomsEntityList: List<ClassRoomEntity>
    val domainEntityList: List<DomainEntity>
    fun deleteProfileEntity()
}
