/*
 * Queries the user's status with the given string and reduces the answer to plain success or an
 * error. The restrict type in the response is mapped through RestrictType.valueOfId. Only
 * RestrictType.ALL becomes a FORBIDDEN server error, and repository failures go through
 * getAuthCheckResult.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.domain.base.getAuthCheckResult
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.profile.RestrictType
import jp.torretro.model.repository.PortalLaunchRepository

/**
 * 利用者の状態問い合わせ
 */
class CheckUserStatusUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<String>() {

    override suspend fun execute(parameters: String): PortalResult {
        return when (val resultStatus = portalLaunchRepository.status(parameters)) {
            is DataResult.Success -> {
                val statuses = resultStatus.data
                val restrictType = RestrictType.valueOfId(statuses.restrictType)
                if (restrictType == RestrictType.ALL) {
                    // All制限中であればFORBIDDENエラーとして扱う
                    val error = PortalError.ServerError(ErrorType.FORBIDDEN)
                    PortalResult.Error(error)
                } else {
                    // Any restrict type other than ALL lets the user through; the status data
                    // itself is not returned.
                    PortalResult.Success
                }
            }
            is DataResult.Failure -> {
                resultStatus.getAuthCheckResult()
            }
        }
    }
}
