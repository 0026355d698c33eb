/*
 * Loads the current account from the multi-account repository and applies it to the session. Its
 * access token goes to the login repository. Its stopwatch entity is saved through the stopwatch
 * repository, or the stored stopwatch data is reset when the account has none.
 */
package jp.torretro.domain.account

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.repository.PortalLoginRepository
import jp.torretro.model.repository.PortalMultiAccountRepository
import jp.torretro.model.repository.PortalStopwatchRepository

/**
 * カレントアカウント反映UseCase
 *
 * @param portalMultiAccountRepository マルチアカウント関連Repository
 * @param portalLoginRepository ログイン関連Repository
 * @param portalStopwatchRepository ストップウォッチ関連Repository
 */
class ChangeCurrentAccountDataUseCase(
    private val portalMultiAccountRepository: PortalMultiAccountRepository,
    private val portalLoginRepository: PortalLoginRepository,
    private val portalStopwatchRepository: PortalStopwatchRepository,
) : UseCase<Unit>() {

    override suspend fun execute(parameters: Unit): PortalResult {
        val account = portalMultiAccountRepository.getCurrentAccount()
        // With no current account, neither repository is touched and the result is an Error
        // wrapping NotFoundError.
        return account?.let {
            portalLoginRepository.setAccessToken(it.accessToken)
            // The token is set before the stopwatch is saved or reset, and Success comes only
            // after both.
            it.stopwatchEntity?.let { stopwatchEntity ->
                portalStopwatchRepository.saveStopwatchData(stopwatchEntity)
            } ?: portalStopwatchRepository.resetStopwatchData()
            PortalResult.Success
        } ?: PortalResult.Error(PortalError.NotFoundError())
    }

}
