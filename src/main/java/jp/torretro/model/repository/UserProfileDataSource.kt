/*
 * Holds the profile, the classroom list and the allowed-domain list as mutable nullable
 * properties, so each can be read while still unset.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.profile.ClassRoomEntity
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.verification.DomainEntity

interface UserProfileDataSource {
    var profileEntity: ProfileEntity?
    var classroomsEntityList: List<ClassRoomEntity>?
    var whiteDomainEntityList: List<DomainEntity>?
}
