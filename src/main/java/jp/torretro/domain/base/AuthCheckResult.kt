/*
 * Wraps the PortalError as the UnAuthorized result that getAuthCheckResult returns when a session
 * is rejected.
 */
package jp.torretro.domain.base

import jp.torretro.model.domain.base.PortalError

/**
 * ログイン中でないと使わない系のUseCaseの共通Result
 */
sealed interface AuthCheckResult : UseCase.PortalResult {
    data class UnAuthorized(val errorEntity: PortalError) : UseCase.PortalResult
}
