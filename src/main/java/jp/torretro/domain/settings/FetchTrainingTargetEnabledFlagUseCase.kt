/*
 * Fetches the training target enabled flag from the repository and passes it on as
 * UseCaseResult.Success, or turns a repository failure into PortalResult.Error carrying its error
 * entity.
 */
package jp.torretro.domain.settings

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.repository.PortalSettingsRepository

/**
 * トレーニング対象の有効フラグを取得するUseCase
 */
internal class FetchTrainingTargetEnabledFlagUseCase(
    private val portalSettingsRepository: PortalSettingsRepository
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        return when (val result = portalSettingsRepository.fetchTrainingTargetEnabled()) {
            is DataResult.Success -> UseCaseResult.Success(isEnabled = result.data)
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }

    sealed class UseCaseResult : PortalResult {
        /**
         * isEnabled is the repository's Boolean as is, so a false flag is still a Success.
         */
        data class Success(val isEnabled: Boolean) : UseCaseResult()
    }
}
