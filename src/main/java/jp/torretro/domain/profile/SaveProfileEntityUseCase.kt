/*
 * Sets the repository's profileEntity, the same property that FetchUserProfileUseCase checks
 * before it fetches.
 */
package jp.torretro.domain.profile

import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.repository.UserProfileRepository

class SaveProfileEntityUseCase(
        private val userProfileRepository: UserProfileRepository
) {
    fun saveProfileEntity(
            entity: ProfileEntity
    ) {
        this.userProfileRepository.profileEntity = entity
    }
}
