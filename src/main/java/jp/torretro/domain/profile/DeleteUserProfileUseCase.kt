/*
 * Removes the stored user profile through one call to the profile repository.
 */
package jp.torretro.domain.profile

import jp.torretro.model.repository.UserProfileRepository

class DeleteUserProfileUseCase(
    private val userProfileRepository: UserProfileRepository
) {

    fun delete() {
        userProfileRepository.deleteProfileEntity()
    }
}
