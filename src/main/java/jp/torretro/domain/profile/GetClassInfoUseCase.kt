/*
 * Exposes the classroom list held by the user profile repository, read again on each access and
 * never fetched here.
 */
package jp.torretro.domain.profile

import jp.torretro.model.domain.profile.ClassRoomEntity
import jp.torretro.model.repository.UserProfileRepository

class GetClassInfoUseCase(private val userProfileRepository: UserProfileRepository) {

    val classRoomsEntityList: List<ClassRoomEntity>
        get() = userProfileRepository.classroomsEntityList
}
