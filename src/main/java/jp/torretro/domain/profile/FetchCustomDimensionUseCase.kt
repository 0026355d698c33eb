/*
 * Fetches the custom dimension from the launch repository and wraps it as a portal result. A
 * successful fetch yields the dimension, or Ignore when the repository returned no data. A failed
 * fetch yields an error carrying the failure's entity.
 */
package jp.torretro.domain.profile

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.CustomDimensionEntity
import jp.torretro.model.repository.PortalLaunchRepository

class FetchCustomDimensionUseCase(
    private val portalLaunchRepository: PortalLaunchRepository
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {

        return when (val result = portalLaunchRepository.customDimension()) {
            is DataResult.Success -> {
                val dimension = result.data

                if (dimension != null)
                    CustomDimensionResult.FetchedDimension(dimension)
                else
                    CustomDimensionResult.Ignore
            }

            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }

    sealed class CustomDimensionResult : PortalResult {

        data class FetchedDimension(val dimension: CustomDimensionEntity) : CustomDimensionResult()

        /**
         * Signals a successful fetch with nothing to apply, kept distinct from an error.
         */
        object Ignore : CustomDimensionResult()
    }
}
