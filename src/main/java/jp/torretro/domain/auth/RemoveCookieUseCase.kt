/*
 * Clears all cookies through the login repository and reports success whenever removeAllCookies
 * returns, since that call gives no result to check.
 */
package jp.torretro.domain.auth

import jp.torretro.domain.base.UseCase
import jp.torretro.model.repository.PortalLoginRepository

class RemoveCookieUseCase(
    private val portalLoginRepository: PortalLoginRepository
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        val success = PortalResult.Success
        portalLoginRepository.removeAllCookies()
        return success
    }
}
