/*
 * Supplies the user profile, preferring the copy the repository already holds and going to the
 * repository's fetch only when that copy is null.
 */
package jp.torretro.domain.profile

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getAuthCheckResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.repository.UserProfileRepository

class FetchUserProfileUseCase(
        private val userProfileRepository: UserProfileRepository
) : UseCase<FetchUserProfileUseCase.RequestData>() {
    sealed class ProfileResult : PortalResult {
        data class FetchedProfile(val profileEntity: ProfileEntity) : ProfileResult()
    }

    data class RequestData(val deviceType: String)

    /**
     * A non-null held profile is wrapped straight away without any fetch; otherwise execute runs
     * and its result is returned.
     */
    suspend fun attemptToGetProfileEntity(
        requestData: RequestData
    ) = localProfileEntity?.let { ProfileResult.FetchedProfile(it) } ?: execute(requestData)

    val localProfileEntity: ProfileEntity?
        get() = userProfileRepository.profileEntity

    /**
     * Failures go through getAuthCheckResult instead of becoming a plain error result.
     */
    override suspend fun execute(parameters: RequestData) = when(val getResult = userProfileRepository.fetchProfileEntity()) {
        is DataResult.Success -> ProfileResult.FetchedProfile(getResult.data)
        is DataResult.Failure -> getResult.getAuthCheckResult()
    }
}
